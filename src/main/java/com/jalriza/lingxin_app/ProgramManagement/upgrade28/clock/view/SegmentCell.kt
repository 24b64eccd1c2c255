/*
 * Wraps a two-item UISegment, labelled with the analog and digital clock strings. The segment is
 * centred, stretched to the parent's width and inset by fixed pixel margins.
 */
package com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.view

import android.content.Context
import android.widget.RelativeLayout
import com.jalriza.lingxin_app.R

public class SegmentCell(c: Context) : RelativeLayout(c) {

    val segmaent: UISegment by lazy {
        val view =
            UISegment(c, null).apply {
                setItems(
                    listOf(
                        context.getString(R.string.Analogclock),
                        context.getString(R.string.Digitalclock)
                    ),
                    this@SegmentCell.width / 2f
                )
            }

        view
    }

    init {
        addView(segmaent)

        // addView assigned RelativeLayout.LayoutParams, so the cast holds. The margins are raw
        // pixels, not dp.
        segmaent.layoutParams = (segmaent.layoutParams as LayoutParams).apply {
            addRule(CENTER_IN_PARENT)
            width = LayoutParams.MATCH_PARENT
            setMargins(50, 20, 50, 20)
        }
    }

}
