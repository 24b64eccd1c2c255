package com.jalriza.baselibrary.bean.materiallist.materialitem

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * ObjectBox entity linking a material's nameId (its MD5) to the local file it was sent from.
 */
@Entity
data class MatterPath(
    @Id var id: Long,
    var nameId: String,
    var path: String
)
