/*
 * Holds an integer type tag alongside a list of string values.
 */
package com.jalriza.baselibrary.bean.about

data class AboutScreen(
    val type: Int,
    val value: List<String>
)
