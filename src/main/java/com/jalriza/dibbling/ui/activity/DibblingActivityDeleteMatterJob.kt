/*
 * Deletes the item whose id is in MaterialsInfo.mananger.delete_id: when constain(id) is false it
 * collects the view model's deleteItem flow into DibblingActivityDeleteMatterCollector, which
 * receives the dialog; otherwise the dialog shows the can-not-delete text for one second and
 * closes.
 */
package com.jalriza.dibbling.ui.activity

import com.jalriza.baselibrary.bean.materiallist.materialitem.MaterialsInfo
import com.jalriza.dibbling.R
import com.jalriza.dibbling.ui.ydialog.YDialog
import kotlinx.coroutines.delay

internal object DibblingActivityDeleteMatterJob {
    internal  suspend fun invokeSuspend( dialog:YDialog,activity:DibblingActivity) {
        val id = MaterialsInfo.mananger.delete_id
        // An id that constain reports is never sent for deletion; the dialog explains why instead.
        if (!MaterialsInfo.mananger.constain(id)) {
            // collect suspends until the flow completes, so this function returns only after the
            // delete flow ends.
            activity.dibblingViewModel.deleteItem(id).collect(
                DibblingActivityDeleteMatterCollector(activity, id, dialog)
            )
        } else {
            dialog.setText(activity.getString(R.string.module_dibbling_can_not_delete))
            delay(1000)
            dialog.dismiss()
        }

    }
}
