package com.jalriza.dibbling.ui.fragment.template

import com.jalriza.baselibrary.utils.GetLength
import com.jalriza.baselibrary.utils.ObjectParse
import java.io.BufferedWriter
import java.io.ByteArrayOutputStream
import java.io.OutputStreamWriter
import java.io.Writer
import java.net.InetSocketAddress
import java.net.Socket
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber

/**
 * 请求tcp通信，返回json数据， clazz要解析的泛型 , returnTxtJson 为 true 且无 data 时继续读取剩余数据
 */
class YScoket(private val ip: String) {
    private val charset = Charsets.UTF_8

    /**
     * Each collection replaces this reference with its new socket, and the finally block closes
     * whichever socket it holds at that point.
     */
    var socket: Socket? = null

    /**
     * Returns a cold flow: each collection opens a new connection to port 9000 on ip, sends the
     * serialized request, then emits one or two parsed replies. If returnTxtJson is false it emits
     * once; if true it emits the first reply and, when data is null, also a second value built
     * from the rest of the stream.
     */
    fun <T> fetchDetails(type: Any, clazz: Class<T>, returnTxtJson: Boolean = false, data: ByteArray? = null): Flow<T> = flow<T> {
        try {
            // If ten seconds pass, the block is cancelled and returns null, so the flow completes
            // without emitting anything.
            withTimeoutOrNull(10 * 1000) {
                val stringBuilder = StringBuilder()
                socket = Socket()
                socket?.connect(InetSocketAddress(ip, 9000), 10 * 1000)
                val client = socket ?: return@withTimeoutOrNull
                client.soTimeout = 10 * 1000
                Timber.tag("9011").d("id:" + client.inetAddress.hostAddress)


                val json = ObjectParse.object2Json(type)
                Timber.tag("9090").i("请求数据：" + json)
                val out = client.getOutputStream()
                val writer: Writer = OutputStreamWriter(out, charset)
                // An OutputStreamWriter is never a BufferedWriter, so this always wraps it in a
                // new buffer.
                val bufferedWriter = if (writer is BufferedWriter) writer else BufferedWriter(writer, DEFAULT_BUFFER_SIZE)
                val lengthJson = GetLength.getLengthAddJson(json)
                bufferedWriter.write(lengthJson)
                bufferedWriter.flush()
                // The raw payload goes straight to the socket stream after a 500 ms pause,
                // following the flushed JSON header.
                data?.let {
                    delay(500)
                    out.write(it)
                    out.flush()
                }
                Timber.tag("9011").d("writer: " + lengthJson)
                val getInputStream = client.inputStream

                // The reply starts with a 4-byte header read as decimal text, so "0123" means a
                // 123-byte body follows.
                var inputStreaml = ByteArray(4)
                getInputStream.read(inputStreaml)
                val String1 = String(inputStreaml, charset).toInt()
                var inputStreamll = ByteArray(String1)

                // 等待数据全部到达
                while(getInputStream.available() < String1) delay(50)

                // This check always passes after the wait loop above, so the whole body is read in
                // one call.
                if (getInputStream.available() >= String1) {
                    getInputStream.read(inputStreamll)
                    stringBuilder.append(String(inputStreamll,0,String1))
                    // In text mode the first reply is emitted at once, before any remaining data
                    // is read.
                    if (returnTxtJson) emit(ObjectParse.parseObject(stringBuilder.toString(), clazz))
                }
                Timber.tag("9090").i("msg 返回11：" + stringBuilder)

                if (!returnTxtJson) {
                    Timber.tag("9090").i("写入数据4：bytes" + stringBuilder)
                    val msg = ObjectParse.parseObject(stringBuilder.toString(), clazz)
                    Timber.tag("9090").i("msg 返回1：" + msg)
                    emit(msg)
                }
                Timber.tag("9011").d(stringBuilder.toString())
                stringBuilder.clear()
                // Reads 4-byte chunks until the peer closes the stream (read returns -1) and
                // parses everything collected as one more reply.
                if (returnTxtJson && data == null) {
                    val remaining = ByteArrayOutputStream()
                    while (true) {
                        val mLen = getInputStream.read(inputStreaml)
                        if (mLen == -1) {
                            break
                        }
                        remaining.write(inputStreaml, 0, mLen)
                    }
                    stringBuilder.append(remaining.toString(charset.name()))
                    Timber.tag("9090").i("msg 返回2：" + stringBuilder)
                    emit(ObjectParse.parseObject(stringBuilder.toString(), clazz))
                }
            }
        } finally {
            // Runs on success, timeout or error, so the connection is released whatever the
            // outcome.
            socket?.close()
        }
    }
}
