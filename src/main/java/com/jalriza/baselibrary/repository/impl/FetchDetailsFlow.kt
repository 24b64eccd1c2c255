/*
 * Queries each screen in the list in turn, each over its own new socket, and emits results into
 * the receiving flow through the repository helpers. For each screen, fetchWriteData returns the
 * output and input streams, which returnTextJson then reuses. returnActData and returnTextJson
 * share one StringBuilder.
 */
package com.jalriza.baselibrary.repository.impl

import com.jalriza.baselibrary.bean.ScreenBean
import java.net.Socket
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Any?>.fetchDetailsFlow(
    ips: List<ScreenBean>,
    repository: RepositoryImpl,
    type: Any,
    returnTxtJson: Boolean,
    clazz: Class<*>
) {
    val flow = this
    for (screenItem in ips) {
        var socket: Socket? = null
        try {
            // Each screen gets at most 10 seconds. On timeout the block is dropped without an
            // error and the loop continues with the next screen.
            withTimeoutOrNull(10000) {
                StringBuilder().let {
                    val hostName = screenItem.ip
                    socket = Socket()
                    socket?.let { socket ->
                        val (outputStream, dataInputStream) = repository.fetchWriteData(
                            socket, hostName, type, it
                        )
                        repository.returnActData(flow, returnTxtJson, it, clazz)

                        // Cleared so returnTextJson starts from an empty buffer.
                        it.clear()
                        repository.returnTextJson(flow, returnTxtJson, outputStream, dataInputStream, it, clazz)
                    }
                }
            }
        } finally {
            // Runs on success, timeout or exception. An exception still ends the loop for the
            // remaining screens.
            socket?.close()
        }
    }
}
