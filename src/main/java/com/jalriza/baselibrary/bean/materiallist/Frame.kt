/*
 * Holds one screen region's position and size as strings, with its assigned ids.
 */
package com.jalriza.baselibrary.bean.materiallist

data class Frame(
    val height: String,
    var ids: List<String>,
    val left: String,
    val top: String,
    val width: String
)
