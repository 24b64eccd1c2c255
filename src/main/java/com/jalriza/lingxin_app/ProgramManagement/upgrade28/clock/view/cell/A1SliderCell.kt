/*
 * Row with a SeekBar whose listener, installed at construction, mirrors each progress value into
 * detailLabel and passes it to valueChangedHandler.
 */
package com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.view.cell

import android.content.Context
import android.widget.SeekBar

import com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.NSLog
import com.jalriza.lingxin_app.R

class A1SliderCell(context: Context, id: Int) : A1BaseCell(context, id) {

    val slider: SeekBar by lazy {
        contentView.findViewById(R.id.cell_seekbar)
    }

    /**
     * Read on every progress change, so it can be set after construction; while null, only the
     * label and the log are updated.
     */
    var valueChangedHandler: ((Int) -> Unit)? = null


    init {
        slider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // 进度发生变化时的逻辑
                detailLabel.text  = progress.toString()
                NSLog("9999","seekbar progress : $progress")
                valueChangedHandler?.invoke(progress)
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // 用户开始触摸 SeekBar 时的逻辑
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // 用户停止触摸 SeekBar 时的逻辑
            }
        })
    }
}
