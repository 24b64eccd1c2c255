/*
 * Wraps a list of id strings in a single object.
 */
package com.jalriza.baselibrary.bean.materiallist.id

data class Ids(
    val ids: List<String>
)
