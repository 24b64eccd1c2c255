/*
 * Immutable holder of an integer box, type and area id, with a nullable Playbe list.
 */
package com.jalriza.baselibrary.bean.materiallist.materialitem

data class Playin(
    val left:Int,
    val top:Int,
    val width:Int,
    val height:Int,
    val type:Int,
    val areaId:Int,

    val resBean:List<Playbe>?
    )
