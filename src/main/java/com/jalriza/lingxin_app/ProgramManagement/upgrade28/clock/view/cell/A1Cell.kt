/*
 * Plain row that switches between a section-header look and a normal row through isHeader.
 */
package com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.view.cell

import android.content.Context

import com.jalriza.lingxin_app.R

class A1Cell(context: Context, id: Int) : A1BaseCell(context, id) {

    var isHeader: Boolean
        get() = false
        set(value) {
            if (value) {
                setBackgroundColor(context.getColor(R.color.header_bg_color))
                showArrow = false

                // Header rows are 25 dp tall on the header color; normal rows go back to white at
                // 44 dp, both with the arrow hidden.
                cellHeight = 25f
            } else {
                setBackgroundColor(context.getColor(R.color.white))
                showArrow = false
                cellHeight = 44f
            }
        }
}
