/*
 * Row that exposes a Switch found in the inflated layout under cell_switch.
 */
package com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.view.cell

import android.content.Context
import android.widget.Switch

import com.jalriza.lingxin_app.R

class A1SwitchCell (context: Context, id: Int) : A1BaseCell(context, id) {

    val switch: Switch by lazy {
        contentView.findViewById(R.id.cell_switch)
    }
}
