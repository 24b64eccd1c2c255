/*
 * Handles the server reply to deleting the material with the given id. On an "ok" result it drops
 * the first entry with that nameid from four shared MaterialsInfo collections, calls removeid on
 * the activity for picture and video matches, and asks the view model to refresh and reload.
 * Either way the dialog then shows a success or failure message on the main thread, closes after
 * one second, and new data is fetched.
 */
package com.jalriza.dibbling.ui.activity

import com.jalriza.baselibrary.bean.materiallist.materialitem.MaterialsInfo
import com.jalriza.baselibrary.bean.materiallist.materialitem.PlayJsonString
import com.jalriza.dibbling.R
import com.jalriza.dibbling.ui.ydialog.YDialog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class DibblingActivityDeleteMatterCollector(private val activity: DibblingActivity,
    private val id: String,
    private val dialog: YDialog) : FlowCollector<PlayJsonString?> {

    override suspend fun emit(value: PlayJsonString?) {
        val playJsonString = value
        val msg = Ref.ObjectRef<String>()
        msg.element = ""
        // A null reply or null result compares false against "ok" and takes the failure branch.
        if (playJsonString?.result.equals("ok")) {
            msg.element = activity.getString(R.string.module_dibbling_play_delete_sucessful)
            // Only the first match is removed, so duplicates with the same nameid remain; the safe
            // calls skip removal when materItem or its matter is null.
            val item = MaterialsInfo.mananger.materItem?.matter?.firstOrNull {it.nameid == id}
            if (item != null) {
                MaterialsInfo.mananger.materItem?.matter?.remove(item)
            }

            val listItem = MaterialsInfo.mananger.materialList?.matter?.firstOrNull {it.nameid == id}
            if (listItem != null) {
                MaterialsInfo.mananger.materialList?.matter?.remove(listItem)
            }

           var matrialitem= MaterialsInfo.mananger.pictureList.firstOrNull { it.nameid == id }
            if(matrialitem!=null) {
                activity.removeid(matrialitem.nameid)
                MaterialsInfo.mananger.pictureList.remove(matrialitem)
            }

            // The variable is reused, so a picture match does not stop the video list from being
            // searched too.
            matrialitem= MaterialsInfo.mananger.videoList.firstOrNull{ it.nameid == id }
            if(matrialitem!=null) {
                activity.removeid(matrialitem.nameid)
                MaterialsInfo.mananger.videoList.remove(matrialitem)
            }

            // REFRESH is requested before RELOADDATA.
            activity.dibblingViewModel.reloadData(ActionType.REFRESH.name)
            activity.dibblingViewModel.reloadData(ActionType.RELOADDATA.name)
        } else {
            msg.element = activity.getString(R.string.module_dibbling_play_delete_fail)
        }
        Timber.d("图片：${msg.element}")
        // UI changes move to the main dispatcher; the one-second delay keeps the message readable
        // before the dialog closes.
        activity.mainScope.launch(Dispatchers.Main) {
            dialog.setText(msg.element)
            delay(1000)
            dialog.dismiss()
            activity.dibblingViewModel.fetchNewData()
        }
    }
}
