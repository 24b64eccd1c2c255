/*
 * Runs after a Boolean result, which it never reads. It re-splits the shared materials by category
 * and asks the activity's view model to reload, with RELOADDATA1 before RELOADDATA. Then, on the
 * main thread, it refreshes the quality display. It calls updateFinish only when the
 * not-downloaded text reads exactly "0".
 */
package com.jalriza.dibbling.ui.activity

import com.jalriza.baselibrary.bean.materiallist.materialitem.MaterialsInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

 class MatterinfosSeparatorCallback(private val activity: DibblingActivity) : ((Boolean) -> Unit) {

    override fun invoke(result: Boolean) {
        MaterialsInfo.mananger.seperatorCategory()

        activity.dibblingViewModel.reloadData(ActionType.RELOADDATA1.name)

        activity.dibblingViewModel.reloadData(ActionType.RELOADDATA.name)

        MainScope().launch(Dispatchers.Main) {
            activity.reloadQulitydisplay()
            //未下载数为0，表示所有资料下载完成
            if (activity.viewBinding.textNotDownloadedTotal.text.toString() == "0") {
                activity.updateFinish()
            }
        }
    }
}
