/*
 * Reacts to the reply of a stop-play request, doing all its work on the main thread. An "ok"
 * result clears the ids of every frame in MaterialsInfo and triggers a RELOADDATA reload. A null
 * or other reply only shows the failure text. The dialog closes one second after its message is
 * set.
 */
package com.jalriza.dibbling.ui.activity

import com.jalriza.baselibrary.bean.materiallist.materialitem.MaterialsInfo
import com.jalriza.baselibrary.bean.materiallist.materialitem.PlayJsonString
import com.jalriza.dibbling.R
import com.jalriza.dibbling.ui.ydialog.YDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

class DibblingActivityDoClickStopCollector(private val activity: DibblingActivity,
    private val alertDialog: YDialog) : FlowCollector<PlayJsonString?> {

    override suspend fun emit( value: PlayJsonString?) {
        val jsonString = value
        activity.mainScope.launch(Dispatchers.Main) {
            if (jsonString?.result.equals("ok")) {
                // Each frame gets a fresh empty list; a null frame collection is skipped.
                MaterialsInfo.mananger.frame?.forEach { it.ids = listOf() }
            }
            if (jsonString?.result.equals("ok")) {
                activity.dibblingViewModel.reloadData(ActionType.RELOADDATA.name)
            }
            val msg = if (jsonString?.result.equals("ok"))
                activity.getString(R.string.module_dibbling_play_stop_sucessful)
            else
                activity.getString(R.string.module_dibbling_play_stop_fail)

            alertDialog.setText(
                msg
            )
            delay(1000)
            alertDialog.dismiss()
        }
    }
}
