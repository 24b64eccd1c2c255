/*
 * Dibbling repository contract whose two overrides forward to the Repository defaults and return
 * their flows unchanged. fetchDetails emits nullable results of the requested class, and
 * sendDibblingProgramFile emits string and int pairs.
 */
package com.jalriza.dibbling.repository

import com.jalriza.baselibrary.bean.ScreenBean
import com.jalriza.baselibrary.bean.dibbling.FileInfo
import com.jalriza.baselibrary.repository.Repository

import kotlinx.coroutines.flow.Flow

interface DibblingRepository : Repository {

    override fun <T> fetchDetails(type:Any, screenBean: ScreenBean, clazz: Class<T>, waitMsg: Boolean):Flow<T?>{
        return super.fetchDetails(type,screenBean, clazz, waitMsg)
    }

     override fun sendDibblingProgramFile(
        ip: ScreenBean,
        tag: String?,
        fileInfo: FileInfo,
    ): Flow<Pair<String, Int>> {
        return super.sendDibblingProgramFile(
            ip,
            tag,
            fileInfo,
        )
    }
}
