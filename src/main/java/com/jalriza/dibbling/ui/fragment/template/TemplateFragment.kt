/*
 * Hosts the template editor: onCreateView inflates the layout, wraps it in a TemplateImplete and
 * registers the fragment with EventBus, and onDestroy unregisters it. Coordinate maps and
 * reload-action strings arrive on the main thread. They update the template's areas, frame, mode
 * and previews, and also write shared state into MaterialsInfo.mananger. Results from launched
 * activities set the template's areas and selected name lists, depending on which YRequestCode
 * ordinal was used. Choosing a template type rebuilds the shared play info from both areas and
 * asks the view model to reload the played matters.
 */
package com.jalriza.dibbling.ui.fragment.template

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.jalriza.baselibrary.bean.materiallist.materialitem.MaterialsInfo
import com.jalriza.baselibrary.bean.materiallist.materialitem.Matter
import com.jalriza.baselibrary.bean.materiallist.materialitem.PlayInfo
import com.jalriza.dibbling.R
import com.jalriza.dibbling.ui.activity.ActionType
import com.jalriza.dibbling.ui.activity.DibblingViewModel
import com.jalriza.dibbling.ui.activity.ThumBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import timber.log.Timber

class TemplateFragment : Fragment() {

    companion object {
        private const val TAG = "TemplateFragment"
    }

    var template: TemplateImplete? = null

    internal val dibblingViewModel: DibblingViewModel by inject()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Events are handled from here until the unregister in onDestroy.
        EventBus.getDefault().register(this)
        val view = inflater.inflate(R.layout.module_dibbling_template_fragment, container, false)
        val template2 = TemplateImplete(view, this)
        this.template = template2
        // Stores a PlayInfo built from the current play matters and both current areas in the
        // shared manager, then triggers a PLAY_MATTERS reload. The block's string result is always
        // empty.
        template2.selectedTemplateTypeBlock = {
            val list = template2.getPlayMatters()
            // Builds play info from the template's current two areas. template is the value the
            // block is given.
            MaterialsInfo.mananger.play_playinfo = PlayInfo(list, arrayListOf<Rect>(template2.area1, template2.area2), type = 3, template = it)

            dibblingViewModel.reloadData(ActionType.PLAY_MATTERS.name)

            ""
        }
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTextCoordinateEvent(d: Map<String, Int>) {
        Timber.tag(TAG).i("坐标:$d")

        // Missing keys fall back to a box from 0,0 to 1920,1080. Rect takes left, top, right,
        // bottom, so w and h land in the right and bottom slots. Example: {x=10, y=20} gives
        // Rect(10, 20, 1920, 1080).
        val x = d["x"] ?: 0
        val y = d["y"] ?: 0
        val w = d["w"] ?: 1920
        val h = d["h"] ?: 1080
        val rect = Rect(x, y, w, h)

        template?.let {
            // The first frame defines area1, any further frame defines area2
            MaterialsInfo.mananger.frame?.forEachIndexed { index, frame ->
                val damainRect = Rect(
                    frame.left.toInt(), frame.top.toInt(),
                    frame.width.toInt(), frame.height.toInt()
                )
                if (index==0) {
                    it.area1 = damainRect
                } else {
                    it.area2 = damainRect
                }
            }



            // In play mode the preview refreshes at once. In edit mode the rect is kept as the
            // template's frame and a refresh is only flagged for later.
            if (it.isPlayMode) {
                template?.refreshPreviewAndContent(rect)
            } else {
                template?.frame = rect
                template?.shouldRereshPreview = true

            }
        }

        // Stored even when no template exists yet.
        MaterialsInfo.mananger.rect = rect
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReloadDataEvent(d: String) {
        // Event strings are compared with ActionType names, and each action is tested in its own
        // if.
        if (d == ActionType.RELOADDATA1.name) {
            Timber.tag(TAG).i("开始刷新预览素材: 刷新选择的素材")
            MaterialsInfo.mananger.let {
                // Indexes every current matter by nameid; when a nameid repeats, the later matter
                // wins.
                it.materItem?.matter.let { matters ->
                    matters?.forEach { matter ->
                        it.map.put(matter.nameid, matter)
                    }
                }
            }

            template?.getCurrentPlayingNameids()

            template?.clearImages()

        }

        if (d == ActionType.RELOADDATA.name) {
            val list = MaterialsInfo.mananger.materItem?.matter

            // Replaces the template's first matter list with the manager's current list before the
            // preview restarts playing.
            template?.matter1List = list as ArrayList<Matter>
            Timber.tag(TAG).i("开始刷新预览素材")
            template?.refreshPreviewPlaying()
        }

        if (d == ActionType.MODEL_EDIT.name) {
            // The mode set here decides which branch onTextCoordinateEvent takes.
            template?.isPlayMode = false
        }

        if (d == ActionType.MODEL_PLAY.name) {
            template?.isPlayMode = true
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result code is ignored, so a cancelled launch leaves areas and selections
        // unchanged.
        if (resultCode == RESULT_OK){
            // Null data or a missing extra gives 0 for that value. For example, no extras yields
            // Rect(0, 0, 0, 0).
            val x = data?.getIntExtra("x", 0)?:0
            val y = data?.getIntExtra("y", 0)?:0
            val w = data?.getIntExtra("w", 0)?:0
            val h = data?.getIntExtra("h", 0)?:0
            val rect = Rect(x, y, w, h)
            // Request codes are matched by YRequestCode ordinal. LIST results set an area and take
            // the names from the returned ThumBean list. ADD results take the names list directly
            // and leave the areas alone.
            if (requestCode == YRequestCode.LIST1.ordinal){
                template?.area1 = rect
                val list = data?.getParcelableArrayListExtra<ThumBean>("datas")?: arrayListOf<ThumBean>()
                val selectid1 = ArrayList<String>()
                list.forEach {
                    selectid1.add(it.name)
                }
                template?.selectedNameids1 = selectid1

            }else if (requestCode == YRequestCode.LIST2.ordinal){
                template?.area2 = rect
                val list = data?.getParcelableArrayListExtra<ThumBean>("datas")?: arrayListOf<ThumBean>()
                val selectid2 = ArrayList<String>()
                list.forEach {
                    selectid2.add(it.name)
                }
                template?.selectedNameids2 = selectid2
            }else if (requestCode == YRequestCode.ADD1.ordinal){
                val ids = data?.getStringArrayListExtra(TemplateImplete.SELECTEDNAMEIDS)?: arrayListOf<String>()
                template?.selectedNameids1 = ids
            }else if (requestCode == YRequestCode.ADD2.ordinal){
                val ids = data?.getStringArrayListExtra(TemplateImplete.SELECTEDNAMEIDS)?: arrayListOf<String>()
                template?.selectedNameids2 = ids
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.tag(TAG).i("onDestroy")
        EventBus.getDefault().unregister(this)
    }
}
