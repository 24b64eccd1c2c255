/*
 * Row holding a UISegment control found in the inflated layout under cell_segment.
 */
package com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.view.cell

import android.content.Context

import com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.view.UISegment
import com.jalriza.lingxin_app.R

class A1SegmentCell(context: Context, id: Int) : A1BaseCell(context, id) {

    val segment: UISegment by lazy {
        contentView.findViewById(R.id.cell_segment)
    }


    init {
        // Only the row itself stops reacting to clicks; the segment inside it still takes touches.
        this.setClickable(false)
    }
}
