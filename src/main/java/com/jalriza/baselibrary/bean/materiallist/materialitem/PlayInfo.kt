/*
 * Immutable data holder for nested lists of Matter, Android Rect areas, and integer type and
 * template codes.
 */
package com.jalriza.baselibrary.bean.materiallist.materialitem

import android.graphics.Rect

import java.util.ArrayList

data class PlayInfo(
    val matters: ArrayList<ArrayList<Matter>>,
    val rects: ArrayList<Rect>,
    val type: Int,
    val template: Int
)
