/*
 * Exchanges JSON messages with a remote device over TCP port 9000 and exposes the results as flows
 * running on the disk-IO executor. Each reply starts with four bytes read as a decimal number that
 * gives the size of the JSON body that follows. fetchWriteData sends one request and reads one
 * framed reply; returnActData or returnTextJson then parses it into the caller's class, and the
 * returnTxtJson flag picks exactly one of the two. sendDibblingProgramFile runs a whole upload on
 * a single socket: a header with the file count and password, then for each file a metadata
 * message, a reply that may ask for bytes from an offset, the bytes themselves and a confirmation,
 * and finally a closing reply. Its flow emits (nameId, code) pairs: 0 to 100 for progress, -1 for
 * failure, -2 for a wrong password, -3 when no reply comes in time, and -4 paired with "finish" at
 * the end.
 */
package com.jalriza.baselibrary.repository.impl

import com.jalriza.baselibrary.AppExecutors
import com.jalriza.baselibrary.bean.OperateType
import com.jalriza.baselibrary.bean.ScreenBean
import com.jalriza.baselibrary.bean.dibbling.FileInfo
import com.jalriza.baselibrary.bean.dibbling.FileList
import com.jalriza.baselibrary.bean.dibbling.ProgramStruct
import com.jalriza.baselibrary.repository.Repository
import com.jalriza.baselibrary.utils.GetLength
import com.jalriza.baselibrary.utils.ObjectParse
import java.io.BufferedWriter
import java.io.DataInputStream
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.io.RandomAccessFile
import java.net.InetSocketAddress
import java.net.Socket
import java.util.Date
import kotlin.math.floor
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

class RepositoryImpl constructor(
    private val appExecutors: AppExecutors,
) : Repository {
    /**
     * Encodes outgoing JSON and decodes the reply length in fetchWriteData; the upload path
     * decodes replies with the platform default instead.
     */
    internal val charset = Charsets.UTF_8

    override fun <T> fetchDetails(
        type: Any,
        ips: List<ScreenBean>,
        clazz: Class<T>,
        returnTxtJson: Boolean
    ): Flow<T?> {
        // fetchDetailsFlow reads the framed reply and the body apart; a failure is posted as
        // NETWORK_EXCEPTION.
        @Suppress("UNCHECKED_CAST")
        return flow<Any?> {
            fetchDetailsFlow(ips, this@RepositoryImpl, type, returnTxtJson, clazz)
        }.catch { e ->
            fetchDetailsError(e)
        }.flowOn(appExecutors.diskIO().asCoroutineDispatcher()) as Flow<T?>
    }


    override fun <T> play(
        type: Any,
        ip: ScreenBean,
        clazz: Class<T>,
        returnTxtJson: Boolean,
        data: ByteArray?
    ): Flow<T?> {
        // One connection: the request, then the play file after 500 ms; a failure is posted as
        // NETWORK_EXCEPTION_PLAY.
        @Suppress("UNCHECKED_CAST")
        return flow<Any?> {
            // Passes the flow's own collector, so playCollect emits straight into this flow.
            playCollect(ip, type, this@RepositoryImpl, data, clazz, returnTxtJson, this)
        }.catch { t ->
            playError(t)
        }.flowOn(appExecutors.diskIO().asCoroutineDispatcher()) as Flow<T?>
    }

    override fun sendDibblingProgramFile(
        ip: ScreenBean,
        passwd: String?,
        fileInfos: List<FileInfo>,
    ): Flow<Pair<String, Int>> {
        return flow {
            // Declared outside the try so that the finally block can close the socket on every
            // exit path, including an exception thrown by parseData.
            var socket: Socket? = null
            try {
                socket = Socket()
                var (outputStream, inputStream) = writeTotalSendFile(fileInfos, socket, ip, passwd)
                //开始上传多个文件
                fileInfos.forEach { fileInfo ->
                    val file = File(fileInfo.path)
                    Timber.tag(TAG).i("name:${file.name}")
                    Timber.d("fileInfo：$fileInfo")
                    // The file's metadata goes out as length-framed JSON before any of its bytes.
                    val sendString = GetLength.getLengthAddJson(ObjectParse.object2Json(fileInfo))
                    outputStream.write(sendString.toByteArray(charset))
                    var (result, code) = checkInput(this@flow, inputStream)
                    // A code of -1 means no reply arrived within about ten seconds.
                    if (code == -1) {
                        //socket异常断开
                        emit(Pair(fileInfo.nameId, -3))
                        // Ends the whole flow: any remaining files and the closing reply are
                        // skipped, and only the finally block closes the socket.
                        return@flow
                    }
                    Timber.d("available2:${inputStream.available()}")
                    // A false result means the device reported a failure, which has already been
                    // emitted; the upload then stops.
                    if (readReturnMsg(this@flow, inputStream, file, fileInfo.nameId, outputStream)) {
                        // After the data has been sent, waits for the device to confirm the file.
                        var (result, code) = checkInput(this@flow, inputStream)
                        if (code == -1) {
                            //socket异常断开
                            emit(Pair(fileInfo.nameId, -3))
                            return@flow
                        }
                        Timber.d("available1:${inputStream.available()}")
                        // The confirmation is read as a four-character length followed by that
                        // many bytes. For example, a header of "0042" leads to a 42-byte read.
                        var len = ByteArray(4)
                        DataInputStream(inputStream).readFully(len)
                        var messageLen = String(len).toInt()
                        Timber.d("len: $messageLen")
                        var sendByteString1 = ByteArray(messageLen)
                        DataInputStream(inputStream).readFully(sendByteString1)
                        var string_Msg = String(sendByteString1)
                        var readByteString1 =
                            ObjectParse.parseObject(string_Msg, ProgramStruct::class.java)
                        Timber.d("readByteString1readByteString1:$readByteString1")
                        // Only logged here; the loop moves on to the next file whatever this code
                        // is.
                        if (readByteString1.Response.returnCode == 9993) {
                            Timber.d("单个素材文件传输完毕，开始上传下一个")
                        }
                    } else {
                        return@flow
                    }
                }
                Timber.d("素材文件传输完毕：跳出forEach{}")
                //返回节目发送成功的消息
                sendProgramSuccess(this@flow, inputStream, "finish")
                // The streams are closed here only on the normal path; the finally block below
                // covers every other exit.
                outputStream.close()
                inputStream.close()
            } finally {
                socket?.close()
            }
        }.flowOn(appExecutors.diskIO().asCoroutineDispatcher())
    }


    /** 等待接收返回的消息 */
    private suspend fun checkInput(
        collector: FlowCollector<Pair<String, Int>>,
        inputStream: InputStream
    ): Pair<String, Int> {
        // Counts the milliseconds spent waiting. It grows by 125 on each pass and first exceeds
        // 10000 on the 81st pass (10125), so the wait ends with -1 after about 10.1 seconds.
        var waitIndex = 0
        do {
            if (inputStream.available() >= 2) {
                break
            }
            delay(125)
            Timber.tag("9090").i("等待回复。。。")
            waitIndex += 125
            if (waitIndex > 10000) {
                return Pair("", -1)
            }
        } while (true)
        // The string part of the pair is always empty; callers look only at the code.
        return Pair("", 1)
    }

    /** 根据返回的消息来执行接下来的操作 */
    private suspend fun readReturnMsg(
        collector: FlowCollector<Pair<String, Int>>,
        inputStream: InputStream,
        file: File,
        nameid: String,
        outputStream: OutputStream
    ): Boolean {
        // Reads nothing and returns false when fewer than two bytes are buffered, and the caller
        // treats that as a stop.
        if (inputStream.available() >= 2) {
            var len = ByteArray(4)
            DataInputStream(inputStream).readFully(len)
            var messageLen = String(len).toInt()
            Timber.d("len: $messageLen")
            var sendByteString1 = ByteArray(messageLen)
            DataInputStream(inputStream).readFully(sendByteString1)
            var string_Msg = String(sendByteString1)
            Timber.d("string_Msg:$string_Msg")
            var parseObject = ObjectParse.parseObject(string_Msg, ProgramStruct::class.java)
            Timber.d("parseObject:$parseObject")
            return parseData(collector, parseObject, file, nameid, outputStream)
        }
        return false
    }

    /** 服务器根据返回的信息进行交互处理 */
    private suspend fun parseData(
        collector: FlowCollector<Pair<String, Int>>,
        parseObject: ProgramStruct,
        file: File,
        nameid: String,
        outputStream: OutputStream
    ): Boolean {
        Timber.d("返回信息parseObject：$parseObject")
        // Any other value of result reaches the final branch, which emits -1 and throws.
        if (parseObject.result == "ok") {
            when (parseObject.Response.returnCode) {
                //断点续传
                9991, 9995 -> {
                    //开始发送数据
                    sendBreakpointProgram(collector, parseObject, file, nameid, outputStream)
                }
                //下发完成
                9992 -> {
                    Timber.d("节目发送完毕")
                    //完成发送
                    collector.emit(Pair(nameid, 100))
                }
                9993 -> Timber.d("文件接收完成")
            }
            Timber.d("文件状态：${parseObject.Response.returnCode}")
            return true
        } else if (parseObject.result == "fail") {
            // The wrong-password case is told apart by matching the device's exact error text; any
            // other text counts as a general failure.
            if (parseObject.Response.errorText == "密码错误") {
                //密码错误
                collector.emit(Pair(nameid, -2))
                Timber.d("密码错误")
            } else {
                collector.emit(Pair(nameid, -1))
                Timber.d("文件发送失败")
            }
            return false
        } else {
            Timber.d("文件发送失败")
            collector.emit(Pair(nameid, -1))
            // Throws IllegalStateException. Nothing in sendDibblingProgramFile catches it, so it
            // ends that flow after the socket has been closed.
            error("发送节目失败")
        }
    }

    /** 发送断点续传节目文件 */
    private suspend fun sendBreakpointProgram(
        collector: FlowCollector<Pair<String, Int>>,
        parseObject: ProgramStruct,
        file: File,
        nameid: String,
        outputStream: OutputStream
    ) {
        val position = parseObject.Response.position
        Timber.d("断点接收position:$position")
        // A position of -1 means the device holds no part of the file yet, so sending starts at
        // offset 0.
        var sendSize = if (position == -1L) 0L else position
        // An offset at or past the file's end means the device already has the whole file, so 100
        // is reported and no bytes are sent.
        if (position >= file.length()) {
            //完成发送
            collector.emit(Pair(nameid, 100))
            return
        }
        val buffer = ByteArray(8196)
        //开始发送数据
        val accessFile = RandomAccessFile(file, "r")
        Timber.tag(TAG).i("position: $sendSize")
        // The file is read from the requested offset, so only the missing tail is written to the
        // socket.
        accessFile.seek(sendSize)
        accessFile.use { accessFile ->
            while (true) {
                //读取刚才定位的文件位置
                val len: Int = accessFile.read(buffer)
                if (len <= 0) {
                    break
                }
                // Copies only the bytes read, so a short final read doesn't send stale bytes left
                // in the buffer.
                val data: ByteArray = buffer.copyOf(len)
                outputStream.write(data)
                sendSize += len
                Timber.d("sendSize: $sendSize")
                // Progress is based on total bytes delivered. For example, with a 20000-byte file
                // sent from 0, the first 8196 bytes give floor(40.98) = 40, the next chunk gives
                // 81, and the last gives 100.
                val percent = floor(sendSize * 100.toDouble() / file.length())
                collector.emit(Pair(nameid, percent.toInt()))
            }
        }
        delay(125)
    }

    /** 返回节目发送成功的消息 */
    private suspend fun sendProgramSuccess(
        collector: FlowCollector<Pair<String, Int>>,
        inputStream: InputStream,
        nameid: String
    ) {
        inputStream.available()
        // A -3 here is reported under "finish", because this function is called with that string
        // as nameid.
        if (checkInput(collector, inputStream).second == -1) {
            //socket异常断开
            collector.emit(Pair(nameid, -3))
            return
        }
        Timber.d("available3:${inputStream.available()}")
        // The closing reply's body is read only so it can be logged; its content doesn't affect
        // the -4 that follows.
        var len = ByteArray(4)
        DataInputStream(inputStream).readFully(len)
        var messageLen = String(len).toInt()
        var sendByteString1 = ByteArray(messageLen)
        DataInputStream(inputStream).readFully(sendByteString1)
        Timber.d("readByteString3:${String(sendByteString1)}")
        collector.emit(Pair(nameid, -4))
    }

    /** 写入总共需要传输的文件数量 和 密码 */
    private suspend fun writeTotalSendFile(
        fileInfos: List<FileInfo>,
        socketClient: Socket,
        ip: ScreenBean,
        passwd: String?
    ): Pair<OutputStream, InputStream> {
        val totalSendFileNumber = fileInfos.size
        val curDate = Date(System.currentTimeMillis())
        val createDate = curDate.toString()
        // The header carries the number of files and the current time as text; the first argument
        // is always 0.
        val fileList = FileList(0, totalSendFileNumber, createDate)
        Timber.d("fileList:$fileList")
        // Connects with a 10-second timeout. A failure throws out of the flow, and the socket is
        // still closed in the caller's finally block.
        socketClient.connect(InetSocketAddress(ip.ip, 9000), 10000)
        Timber.tag(TAG).d("id:" + socketClient.inetAddress.hostAddress)
        val operateType = OperateType(8984, mutableListOf(fileList), passwd)
        val s = ObjectParse.object2Json(operateType)
        val outputStream = socketClient.getOutputStream()
        val inputStream = socketClient.getInputStream()
        val sendString = GetLength.getLengthAddJson(s)
        outputStream.write(sendString.toByteArray(charset))
        Timber.d("sendString: $sendString")
        // The one-second pause means the first file's metadata goes out no sooner than one second
        // after the header.
        delay(1000)
        return Pair(outputStream, inputStream)
    }

    /** 写入数据，并返回输出、输入流 */
    internal suspend fun fetchWriteData(
        socket: Socket,
        ip: String,
        type: Any,
        stringBuilder: StringBuilder
    ): Pair<InputStream, ByteArray> {
        // Uses the same port and timeout as the upload path.
        socket.connect(InetSocketAddress(ip, 9000), 10000)
        Timber.tag(TAG).d("id:" + socket.inetAddress.hostAddress)
        val writerString = ObjectParse.object2Json(type)
        val stream: OutputStream = socket.getOutputStream()
        // The writer is flushed straight away, so the whole framed request leaves before the reply
        // is read.
        val writer = BufferedWriter(
            OutputStreamWriter(stream, charset),
            8192
        )
        var write = GetLength.getLengthAddJson(writerString)
        writer.write(write)
        writer.flush()
        Timber.tag(TAG).d("writer: $write")
        val stream1: InputStream = socket.getInputStream()
        delay(125)
        var len = ByteArray(4)
        DataInputStream(stream1).readFully(len)
        // The header is decoded as UTF-8 text and parsed as a decimal number; a non-numeric header
        // throws NumberFormatException.
        val messageLen = String(len, charset).toInt()
        var sendByteString1 = ByteArray(messageLen)
        // Polls every 50 ms until the whole body is buffered, and sets no time limit.
        while (stream1.available() < messageLen) {
            delay(50)
        }
        if (stream1.available() >= messageLen) {
            stream1.read(sendByteString1)
            // The body is appended to the caller's builder, and returnActData later parses that
            // same content.
            stringBuilder.append(String(sendByteString1, 0, messageLen))
        }
        // Returns the stream for any further reading, together with the raw four header bytes.
        return Pair(stream1, len)
    }

    /** 返回类型为业务信息的数据 */
    internal suspend fun <T> returnActData(
        collector: FlowCollector<T>,
        returnTxtJson: Boolean,
        stringBuilder: StringBuilder,
        clazz: Class<T>
    ) {
        // Does nothing when returnTxtJson is set; returnTextJson handles that case.
        if (!returnTxtJson) {
            stringBuilder.toString()
                .let {
                    // Parses everything the builder holds as one JSON document of the requested
                    // class.
                    collector.emit(ObjectParse.parseObject(it, clazz))
                }
        }
    }

    /** 返回类型为文件信息的数据 */
    internal suspend fun <T> returnTextJson(
        collector: FlowCollector<T>,
        returnTxtJson: Boolean,
        inputStream: InputStream,
        buffer: ByteArray,
        stringBuilder: StringBuilder,
        clazz: Class<T>
    ) {
        // Only runs when returnTxtJson is set, so exactly one of this function and returnActData
        // emits for any given flag.
        if (returnTxtJson) {
            var byteBuffer = byteArrayOf()
            var len = 0
            // Reads until the peer closes the stream, so the device must end the connection for
            // this loop to finish.
            while (inputStream.read(buffer).also { len = it } != -1) {
                val data: ByteArray = buffer.copyOf(len)
                byteBuffer += data
            }
            // Anything already in the builder comes before the streamed text, and the two are
            // parsed together as one string.
            stringBuilder.append(String(byteBuffer, 0, byteBuffer.size))
            stringBuilder.toString()
                .let {
                    collector.emit(ObjectParse.parseObject(it, clazz))
                }
        }
    }

    companion object {
        /**
         * Log tag used for the connection and file-name messages.
         */
        private const val TAG = "RepositoryImpl"
    }
}
