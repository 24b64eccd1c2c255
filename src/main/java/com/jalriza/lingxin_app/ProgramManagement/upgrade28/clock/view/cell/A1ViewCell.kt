/*
 * Row that shows a color as the background of its detail label, given either as an int or as a
 * color string.
 */
package com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.view.cell

import android.content.Context
import android.graphics.Color
import android.widget.TextView

class A1ViewCell(context: Context, id: Int) : A1BaseCell(context, id) {

    val colorView : TextView  by lazy {
        this.detailLabel
    }

    var color: Int
        get() = 0
        set(value) {
            colorView.setBackgroundColor(value)
        }

    var parseColor: String
        get() = "#00000000"
        set(value) {
            // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
            // IllegalArgumentException for a string it cannot parse.
            colorView.setBackgroundColor(Color.parseColor(value))
        }
}
