/*
 * Declares a data-access contract whose calls return Flows: detail fetches and play requests take
 * a type key and a result class, and file sends emit Pair<String, Int> values. The single-screen
 * and single-file overloads wrap their argument in a one-element list and delegate to the list
 * forms.
 */
package com.jalriza.baselibrary.repository

import com.jalriza.baselibrary.bean.ScreenBean
import com.jalriza.baselibrary.bean.dibbling.FileInfo
import kotlinx.coroutines.flow.Flow

interface Repository {
    companion object {
        const val SOCKET_PORT = 9000
        const val SOCKET_TIMER_OUT = 10000
    }

    fun <T> fetchDetails(
        type: Any, screenBean: ScreenBean, clazz: Class<T>, returnTxTJson: Boolean = false
    ) = fetchDetails(type, mutableListOf(screenBean), clazz, returnTxTJson)

    fun <T> fetchDetails(
        type: Any, ips: List<ScreenBean>, clazz: Class<T>, returnTxTJson: Boolean = false
    ): Flow<T?>

    fun <T> play(
        type: Any, ip: ScreenBean, clazz: Class<T>, returnTxtJson: Boolean, data: ByteArray?
    ): Flow<T?>

    fun sendDibblingProgramFile(
        ip: ScreenBean, passwd: String? = null, fileInfo: FileInfo
    ) = sendDibblingProgramFile(ip, passwd, mutableListOf(fileInfo))

    fun sendDibblingProgramFile(
        ip: ScreenBean, passwd: String? = null, fileInfos: List<FileInfo>
    ): Flow<Pair<String, Int>>
}
