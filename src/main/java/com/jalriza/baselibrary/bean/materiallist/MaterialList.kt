/*
 * Groups frames, matter entries and the two type strings; every field is nullable.
 */
package com.jalriza.baselibrary.bean.materiallist

data class MaterialList(
    val frame: List<Frame>?,
    val matter: MutableList<Matter>?,
    val playingType: String?,
    val templateType: String?
)
