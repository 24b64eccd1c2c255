/*
 * Bundles a mutable matter list and a numeric id with play and template types.
 */
package com.jalriza.baselibrary.bean.materiallist.materialitem

data class MaterialItem(
    var matter: MutableList<Matter>,
    var id: Long,
    val playingType: String,
    val templateType: String
)
