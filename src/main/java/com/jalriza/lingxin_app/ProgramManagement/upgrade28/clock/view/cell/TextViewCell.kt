/*
 * Row with an EditText whose watcher, added at construction, hands the whole text to
 * textChangedHandler after every edit.
 */
package com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.view.cell

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import com.jalriza.lingxin_app.R

class TextViewCell (context: Context, id: Int) : A1BaseCell(context, id) {
    val editTextView : EditText by lazy {
        contentView.findViewById(R.id.cell_edit_text)
    }



    init {
        editTextView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // 文本改变之前的操作
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // 文本正在改变时的操作
            }

            override fun afterTextChanged(s: Editable?) {
                // 文本改变之后的操作
                if (s != null) {
                    textChangedHandler?.invoke(s.toString())
                }
            }
        })
    }
    /**
     * Initialized after the init block runs, but it is only read inside the watcher callback, so
     * assigning it after construction is enough to receive edits.
     */
    var textChangedHandler: ((String) -> Unit)? = null
}
