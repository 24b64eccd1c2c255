/*
 * Sends one request to a screen on port 9000 and emits the parsed reply into the flow. The request
 * is the JSON of type passed through GetLength.getLengthAddJson, optionally followed by raw bytes.
 * The reply begins with a four-character decimal length. Depending on returnTxtJson and data, the
 * body text is emitted again, or the rest of the stream is read until it closes and then emitted.
 */
package com.jalriza.baselibrary.repository.impl

import com.jalriza.baselibrary.bean.ScreenBean
import com.jalriza.baselibrary.utils.GetLength
import com.jalriza.baselibrary.utils.ObjectParse
import java.io.BufferedWriter
import java.io.DataInputStream
import java.io.OutputStreamWriter
import java.net.InetSocketAddress
import java.net.Socket
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal suspend fun playSocketFlow(
    socket: Ref.ObjectRef<Socket?>,
    screenItem: ScreenBean,
    type: Any,
    repository: RepositoryImpl,
    data: ByteArray?,
    clazz: Class<*>,
    flow: FlowCollector<Any?>,
    returnTxtJson: Boolean,
) {
    var i1 = 0
    var stringBuilder = StringBuilder()
    // Kept in the caller's Ref so the socket stays reachable outside this function. connect waits
    // at most 10 seconds and throws on failure.
    socket.element = Socket()
    socket.element?.connect(
        InetSocketAddress(screenItem.ip, 9000), 10000
    )
    socket.element?.let {
        val playEntity = ObjectParse.object2Json(type)
        val outputStream = it.getOutputStream()
        val bufferedWriter = BufferedWriter(
            OutputStreamWriter(
                outputStream, repository.charset
            )
        )
        bufferedWriter.write(GetLength.getLengthAddJson(playEntity))
        bufferedWriter.flush()

        // Raw bytes follow the JSON after a 500 ms pause. They are written straight to the socket
        // stream, not through the writer.
        data?.let { itData ->
            delay(500)//发送数据前等待500毫秒
            outputStream.write(itData)
            outputStream.flush()
        }
        val dataInputStream = it.getInputStream()
        val bufferLength = ByteArray(4) //--包的大小
        DataInputStream(dataInputStream).readFully(bufferLength)
        //读写数据
        val len = String(bufferLength, repository.charset).toInt()
        val bufferLength2 = ByteArray(len)
        //数据太小了，耐心等待
        while (dataInputStream.available() < len && i1 * 50 <= 10000) {
            delay(50)
            i1 += 1
        }
        // If the body never fully arrives, nothing is emitted here and stringBuilder stays empty.
        if (dataInputStream.available() >= len) {
            dataInputStream.read(bufferLength2)
            stringBuilder.append(String(bufferLength2, 0, len))
            val receiveText = stringBuilder.toString()
            flow.emit(ObjectParse.parseObject(receiveText, clazz))
        }
        Timber.tag("9090").i("msg 返回11：$stringBuilder")
        // When returnTxtJson is false, the same text is parsed and emitted again.
        if (!returnTxtJson) {
            Timber.tag("9090").i("写入数据4：bytes${stringBuilder}")
            val msg = stringBuilder.toString()

            val entity = ObjectParse.parseObject(msg, clazz)
            Timber.tag("9090").i("msg 返回1：$entity")
            flow.emit(entity)
        }
        Timber.tag("9011").d(stringBuilder.toString())
        stringBuilder.clear()
        //接受返回数据
        if (returnTxtJson && data == null) {
            while (true) {
                val len = dataInputStream.read(bufferLength)
                if (len == -1) {
                    break
                }
                stringBuilder.append(String(bufferLength, 0, len))
            }
            val receiveText = stringBuilder.toString()
            val mEntity = ObjectParse.parseObject(receiveText, clazz)
            flow.emit(mEntity)
        }
    }
}
