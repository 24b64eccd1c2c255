/*
 * Pairs a name id string with a percent string that stays mutable.
 */
package com.jalriza.baselibrary.bean.materiallist

data class Matter(
    val nameid: String,
    var percent: String
)
