package com.jalriza.baselibrary.bean.materiallist.materialitem

/**
 * Play request written to the play file and sent after the 8983 header. type is the operation,
 * playingType 1 picture, 2 video or 3 template, templateType the template index.
 */
data class NYPlay(
    val type: Int,
    val playingType: Int,
    val templateType: Int,
    val passwd: String,
    val content: List<Playin>
)
