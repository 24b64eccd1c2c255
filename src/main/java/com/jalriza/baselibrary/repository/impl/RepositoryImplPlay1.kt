/*
 * Sends one play request through playSocketFlow under a 10000 ms limit, with results going to the
 * given collector, then closes whatever socket playSocketFlow recorded.
 */
package com.jalriza.baselibrary.repository.impl

import com.jalriza.baselibrary.bean.ScreenBean
import java.net.Socket
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun playCollect(
    ip: ScreenBean,
    type: Any,
    repository: RepositoryImpl,
    data: ByteArray?,
    clazz: Class<*>,
    returnTxtJson: Boolean,
    collector: FlowCollector<Any?>
) {
    // playSocketFlow stores the socket it opens here, so it is closed on every path
    val socketRef = Ref.ObjectRef<Socket?>()
    try {
        // A timeout returns null instead of throwing, so it skips the catch and the socket is
        // closed after the try.
        withTimeoutOrNull(10000) {
            playSocketFlow(socketRef, ip, type, repository, data, clazz, collector, returnTxtJson)
        }
    } catch (e: Throwable) {
        socketRef.element?.close()
        // Rethrown after closing so the caller still sees the original failure.
        throw e
    }
    socketRef.element?.close()
}
