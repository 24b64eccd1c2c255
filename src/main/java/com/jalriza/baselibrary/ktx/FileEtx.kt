/*
 * Extension functions for reading files: toMd5 streams a file through an MD5 digest and returns
 * lowercase hex, and forEachBlock reads a file from a byte offset in chunks and passes each chunk
 * to a callback. Both close their streams in finally blocks.
 */
package com.jalriza.baselibrary.ktx

import timber.log.Timber
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.security.DigestInputStream
import java.security.MessageDigest

fun File.toMd5(): String {
    // A missing file, or an exception while hashing (logged through Timber), gives an empty
    // string.
    if (!exists()) {
        return ""
    }
    val stringBuilder = StringBuilder()
    var fileInputStream: FileInputStream? = null
    var digestInputStream: DigestInputStream? = null
    try {
        fileInputStream = FileInputStream(this)
        val messageDigest = MessageDigest.getInstance("md5")
        digestInputStream = DigestInputStream(fileInputStream, messageDigest)
        val buffer = ByteArray(4096)
        // The body is empty because each read through DigestInputStream updates the digest, and
        // read returns -1 at end of file.
        while (digestInputStream.read(buffer) > 0) {
        }
        val digests = digestInputStream.messageDigest.digest()
        for (digest in digests) {
            // Masking gives 0..255, so byte -1 prints as ff, and 0x0a prints as a and is padded to
            // 0a, giving 32 characters in all.
            var hexString = Integer.toHexString(0xFF and digest.toInt())
            if (hexString.length < 2) {
                hexString = "0$hexString"
            }
            stringBuilder.append(hexString)
        }
    } catch (e: Exception) {
        Timber.e(e)
    } finally {
        try {
            digestInputStream?.close()
            fileInputStream?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    return stringBuilder.toString()
}

@Throws(IOException::class)
fun File.forEachBlock(initBlockSize: Long, blockSize: Int, action: (ByteArray, Int) -> Unit) {
    // A blockSize of 100 still gets a 512-byte buffer.
    val bufferSize = blockSize.coerceAtLeast(512)
    val buffer = ByteArray(bufferSize)
    var rant: RandomAccessFile? = null
    var inputStream: FileInputStream? = null
    try {
        rant = RandomAccessFile(this, "rwd").apply { seek(initBlockSize) }
        // The stream shares the descriptor, so it starts at the seek offset.
        inputStream = FileInputStream(rant.fd)

        while (true) {
            val len = inputStream.read(buffer)
            if (len <= 0) {
                break
            }
            // The buffer is reused, so only its first len bytes are valid.
            action(buffer, len)
        }
    } finally {
        try {
            inputStream?.close()
        } catch (e: Exception) {
            Timber.e(e)
        }
        try {
            rant?.close()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
