/*
 * Logs under tag 9999 the diagonal v of a w-by-h rectangle and the diagonal t of a v-by-v square.
 */
package com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock

import android.util.Log

object test {
    var w = 344f
    var h = 860f

    fun value() {
        var v = Math.sqrt((w * w + h * h).toDouble()).toFloat()
        var t = Math.sqrt((v * v + v * v).toDouble()).toFloat()
        Log.d("9999", "$w * $h = $t, v = $v")
    }
}
