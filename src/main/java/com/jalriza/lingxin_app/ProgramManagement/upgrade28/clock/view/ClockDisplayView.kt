/*
 * Shows five checkboxes (year, month, day, lunar, week) and keeps them in two-way sync with the
 * shared A1Clock.info object. Ticking or unticking a box writes "0" (checked) or "1" (unchecked)
 * into the matching field at once. refreshCheckedStauts copies those fields back onto the boxes.
 * Because the listeners are attached in init, later refreshes can fire them.
 */
package com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.view

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.RelativeLayout
import com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.NSLog
import com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.data.A1Clock
import com.jalriza.lingxin_app.R

public class ClockDisplayView(context: Context) : RelativeLayout(context) {
    /**
     * Inflated with a null root, so it is attached only by addView in init. Every box lookup goes
     * through this lazy value and forces the inflation first.
     */
    val contenView: View by lazy {
        val view = inflate(context, R.layout.a1_clock_display, null)
        view
    }
    val yearBox: CheckBox by lazy { contenView.findViewById<CheckBox>(R.id.a1_year_box) }
    val monthBox: CheckBox by lazy {
        contenView.findViewById<CheckBox>(R.id.a1_month_box)
    }
    val dayBox: CheckBox by lazy {
        contenView.findViewById<CheckBox>(R.id.a1_day_box)
    }
    val lunarBox: CheckBox by lazy {
        contenView.findViewById<CheckBox>(R.id.a1_lunar_box)
    }
    val weekBox: CheckBox by lazy {
        contenView.findViewById<CheckBox>(R.id.a1_week_box)
    }

    init {
        addView(contenView)
        // "0" means shown and checked; "1" means hidden. All five listeners and
        // refreshCheckedStauts use this same mapping.
        yearBox.setOnCheckedChangeListener() { button, check ->
            NSLog("9999", "year checkBox click: " + check)
            A1Clock.info.yearShow = if (check) {
                "0"
            } else {
                "1"
            }
        }
        monthBox.setOnCheckedChangeListener { button, check ->
            NSLog("9999", "month checkBox click: " + check)
            A1Clock.info.monthShow = if (check) {
                "0"
            } else {
                "1"
            }
        }
        dayBox.setOnCheckedChangeListener { button, check ->
            NSLog("9999", "day checkBox click: " + check)
            A1Clock.info.dayShow = if (check) {
                "0"
            } else {
                "1"
            }
        }
        lunarBox.setOnCheckedChangeListener { button, check ->
            NSLog("9999", "lunar checkBox click: " + check)
            A1Clock.info.lunarShow = if (check) {
                "0"
            } else {
                "1"
            }
        }
        weekBox.setOnCheckedChangeListener { button, check ->
            NSLog("9999", "week checkBox click: " + check)
            A1Clock.info.weekShow = if (check) {
                "0"
            } else {
                "1"
            }
        }

    }

    /**
     * A null info or a null field leaves that box untouched. Any value other than "0" unchecks the
     * box. If the state changes, the listener fires and rewrites the field. For example, monthShow
     * "2" on a checked box unchecks it, and monthShow becomes "1".
     */
    public fun refreshCheckedStauts() {
        A1Clock.info?.yearShow?.also {
            yearBox.isChecked = it.equals("0")
        }
        A1Clock.info?.monthShow?.also {
            monthBox.isChecked = it.equals("0")
        }
        A1Clock.info?.dayShow?.also {
            dayBox.isChecked = it.equals("0")
        }
        A1Clock.info?.lunarShow?.also {
            lunarBox.isChecked = it.equals("0")
        }
        A1Clock.info?.weekShow?.also {
            weekBox.isChecked = it.equals("0")
        }

    }

}
