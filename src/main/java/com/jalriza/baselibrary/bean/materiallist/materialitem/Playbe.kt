/*
 * Immutable holder of string id, src and type values.
 */
package com.jalriza.baselibrary.bean.materiallist.materialitem

data class Playbe(
    val id:String,
    val src:String,
    val type:String

)
