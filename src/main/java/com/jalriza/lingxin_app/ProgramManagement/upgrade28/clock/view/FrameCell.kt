/*
 * A form cell with a set button and four text fields for x, y, w and h. The x, y, w and h
 * properties read and write the field text directly, so the fields are the only store of these
 * values. No click handler is attached to the button here.
 */
package com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.view

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import com.jalriza.lingxin_app.R

public class FrameCell(context: Context) : RelativeLayout(context) {
    val contenView: View by lazy {
        val view = inflate(context, R.layout.a1_frame_view, null)
        view
    }
    val setButton: Button by lazy { contenView.findViewById<Button>(R.id.a1_set_button) }
    val xFiled: EditText by lazy { contenView.findViewById<EditText>(R.id.xFiled) }
    val yFiled: EditText by lazy { contenView.findViewById<EditText>(R.id.yFiled) }
    val wFiled: EditText by lazy { contenView.findViewById<EditText>(R.id.wFiled) }
    val hFiled: EditText by lazy { contenView.findViewById<EditText>(R.id.hFiled) }

    /**
     * Returns the raw text, which may be empty or non-numeric; no parsing or checking is done.
     * Setting the property replaces the field's text.
     */
    var x: String
        get() {
            return xFiled.text.toString()
        }
        set(value) { xFiled.setText(value) }
    var y: String
        get() {
            return yFiled.text.toString()
        }
        set(value) { yFiled.setText(value) }
    var w: String
        get() {
            return wFiled.text.toString()
        }
        set(value) { wFiled.setText(value) }
    var h: String
        get() {
            return hFiled.text.toString()
        }
        set(value) { hFiled.setText(value) }

    init {
        addView(contenView)
    }
}
