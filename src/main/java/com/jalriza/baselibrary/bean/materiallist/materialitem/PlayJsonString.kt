/*
 * Immutable holder of result and type strings plus a nested PlayResponse.
 */
package com.jalriza.baselibrary.bean.materiallist.materialitem

data class PlayJsonString(
    val result:String,
    val type:String,
    val Response: PlayResponse
)
