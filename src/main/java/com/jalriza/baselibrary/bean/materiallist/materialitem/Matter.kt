package com.jalriza.baselibrary.bean.materiallist.materialitem

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Unique

/**
 * ObjectBox entity for one material, also parsed from the device's 8982 reply. The constructor
 * takes every property in the model order of MyObjectBox, which is how ObjectBox builds it.
 */
@Entity
data class Matter(
    @Id var id: Long,
    var base64Str: String?,
    var formatter: String?,
    var isPlayFile: String?,
    var isPlaying: String?,
    var name: String?,
    @Unique var nameid: String,
    var size: String,
    var resolution: String?,
    var src: String,
    var type: String,
    var updateTime: Long,
    var percent: String?,
    var originSize: String?,
    var attr: String?,
    var attr1: String?,
    var attr2: String?,
    var attr3: String?,
    var attr4: String?,
    var attr5: String?,
    var attr6: String?
)
