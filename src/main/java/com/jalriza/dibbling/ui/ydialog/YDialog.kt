/*
 * Shows a non-cancelable loading dialog built from the module_dibbling_loading layout, with a
 * back-key listener that reports 1 to handler and then dismisses. The init block reads
 * dialogBulder, so the layout is inflated and the listener set at construction time. The
 * AlertDialog itself is created from that builder on the first show or dismiss call.
 */
package com.jalriza.dibbling.ui.ydialog

import android.app.AlertDialog
import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.jalriza.dibbling.R

class YDialog constructor(private val context: Context, private val handler: ((Int) -> Unit)) {

    private val dialogBulder by lazy {
        var contentView = View.inflate(context, R.layout.module_dibbling_loading, null)
        textLable = contentView.findViewById(R.id.loading_text)
        var contentLayout: View = contentView.findViewById(R.id.loading_content_layout)
        AlertDialog.Builder(context, AlertDialog.THEME_TRADITIONAL).apply {
            setView(contentView)
            setCancelable(false)
        }
    }

    private val alertDialog: AlertDialog by lazy {
        dialogBulder.create()
    }

    init {
        // Back key reports 1 to the handler and closes the dialog
        dialogBulder?.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                this@YDialog.handler(1)
                dismiss()
                true
            } else {
                false
            }
        }
    }

    /**
     * Changes only the builder, so it affects the dialog only when called before the first show or
     * dismiss creates it.
     */
    fun setEnableCancel(value: Boolean) {
        dialogBulder?.setCancelable(value)
    }


    var textLable: TextView? = null

    var isCancel = false

    fun setText(value: CharSequence) {
        this.textLable?.text = value
    }

    fun show() {
        alertDialog?.show()

    }

    fun dismiss() {
        alertDialog?.dismiss()
    }

}
