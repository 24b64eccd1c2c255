/*
 * Refreshes the activity once the matter infos arrive. If the manager holds a material list, it
 * updates the play coordinate and selects the tab for playingType minus one. It then reloads data
 * and the quality display, and finishes when the list is empty.
 */
package com.jalriza.dibbling.ui.activity

import com.jalriza.baselibrary.bean.materiallist.materialitem.MaterialsInfo
import timber.log.Timber

fun DibblingActivity.reloadAfterMatterinfos(list: ArrayList<String>) {
    MaterialsInfo.mananger.materialList?.let {

        currentPlayCoordinate(it)

        // A playingType of 1 selects tab 0; null or 0 gives -1, which leaves the tab unchanged.
        var tab = it.playingType?.toInt() ?: 0;
        tab--;

        if (tab >= 0){
            MaterialsInfo.mananger.tabindex = tab
            viewBinding.tab.selectTab(viewBinding.tab.getTabAt(tab))
        }
        Timber.d("当前显示："+tab)
    }

    dibblingViewModel.reloadData(ActionType.RELOADDATA1.name)
    dibblingViewModel.reloadData(ActionType.RELOADDATA.name);
    reloadQulitydisplay()

    if (list.size == 0) {
        updateFinish()
    }
}
