/*
 * Converts colours between three-element RGB integer arrays, "#rrggbb" strings and packed Android
 * colour ints; colorHexString splits an int into channels and hands them to hexColor, and
 * malformed input falls back to pure red.
 */
package com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.ext

import android.graphics.Color

import okhttp3.internal.toHexString

fun Array<Int>.hexColor(): String {
    if (this.size == 3) {
        val r = this[0].toHexString()
        val g = this[1].toHexString()
        val b = this[2].toHexString()
        // Single hex digits get a leading zero, so [10, 255, 0] becomes "a","ff","0" and then
        // "#0aff00".
        return "#" + (if (r.length == 1) "0" + r else r) + (if (g.length == 1) "0" + g else g) + (if (b.length == 1) "0" + b else b)
    }
    return "#FF0000"
}

fun String.rgb(): Array<Int> {
    // Only seven-character "#" strings are parsed, so "#FFF" returns [255, 0, 0].
    if (this.length == 7 && this.startsWith("#")) {
        val colorInt = Color.parseColor(this)
        val r = Color.red(colorInt)
        val g = Color.green(colorInt)
        val b = Color.blue(colorInt)
        return arrayOf(r, g, b)
    }
    return arrayOf(255, 0, 0)
}

/**
 * Alpha is dropped.
 */
fun Int.colorHexString(): String {
    val r = Color.red(this)
    val g = Color.green(this)
    val b = Color.blue(this)
    return arrayOf(r, g, b).hexColor()
}
