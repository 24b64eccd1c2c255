/*
 * Shows a grid of video materials and turns taps and deletions into action names sent to the
 * shared DibblingViewModel. EventBus events from elsewhere do three things: a String event
 * refreshes the list or switches edit mode, and a Pair event updates one item's download
 * percentage. Handlers are live from onCreateView until onDestroy. The adapter is built only in
 * onActivityCreated, so events that arrive earlier hit the null-safe calls and do nothing.
 */
package com.jalriza.dibbling.ui.fragment.video

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.jalriza.baselibrary.bean.materiallist.materialitem.MaterialsInfo
import com.jalriza.baselibrary.bean.materiallist.materialitem.Matter
import com.jalriza.baselibrary.bean.materiallist.materialitem.PlayInfo
import com.jalriza.dibbling.adapter.MaterialAdapter
import com.jalriza.dibbling.databinding.ModuleDibblingVideoFragmentBinding
import com.jalriza.dibbling.ui.activity.ActionType
import com.jalriza.dibbling.ui.activity.DibblingViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import timber.log.Timber

class VideoFragment : Fragment() {

    private lateinit var viewModel: VideoViewModel
    private lateinit var view: ModuleDibblingVideoFragmentBinding
    private val dibblingViewModel by inject<DibblingViewModel>()
    private val gridLayoutManager by inject<GridLayoutManager>()
    private var materailAdapter: MaterialAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registration comes before the adapter exists, so every handler below must tolerate a
        // null materailAdapter.
        EventBus.getDefault().register(this)
        view = ModuleDibblingVideoFragmentBinding.inflate(inflater,container,false)
        return view.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this).get(VideoViewModel::class.java)
        view.recyclerListView.layoutManager = gridLayoutManager
        // The adapter starts on the empty datas list; real content arrives only through a
        // RELOADDATA event.
        materailAdapter = MaterialAdapter(datas,dibblingViewModel)
        view.recyclerListView.adapter = materailAdapter

        materailAdapter?.setOnItemClickListener { adapter, view, position ->
            if (materailAdapter != null && !materailAdapter!!.isEdit) {
                Timber.d("视频点播：" + position)

                val item = materailAdapter!!.data[position]
                // The play request is stored on the shared manager before PLAY_MATTERS is
                // signalled, so it has to be set first. It holds one group containing only the
                // tapped item and one rect.
                MaterialsInfo.mananger.play_playinfo =
                    PlayInfo(
                        arrayListOf(arrayListOf(item)),
                        arrayListOf(MaterialsInfo.mananger.rect),
                        2,
                        0
                    )
                dibblingViewModel.reloadData(ActionType.PLAY_MATTERS.name)
            }
        }


        // The adapter supplies the ids to delete, and they are stored on the manager before
        // DELETE_MATTER is signalled.
        materailAdapter?.block = { position, ids ->
            MaterialsInfo.mananger.delete_id = ids
            dibblingViewModel.reloadData(ActionType.DELETE_MATTER.name)
        }
    }

    /**
     * This is initialised at construction even though it is declared below, so it exists when the
     * adapter is created.
     */
    private val datas: MutableList<Matter> = ArrayList<Matter>()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReloadDataEvent(info: String) {
        // Each check compares the whole string with one action name, so an event matches at most
        // one branch.
        if (info == ActionType.RELOADDATA.name) {
            materailAdapter?.setList(MaterialsInfo.mananger.videoList)
            materailAdapter?.notifyDataSetChanged()
        }
        if (info == ActionType.MODEL_PLAY.name) {
            materailAdapter?.isEdit = false
            materailAdapter?.notifyDataSetChanged()
        }

        if (info == ActionType.MODEL_EDIT.name) {
            materailAdapter?.isEdit = true
            materailAdapter?.notifyDataSetChanged()
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRereshProgressEvent(info: Pair<String, Int>) {
        val pid = info.first
        val percent = info.second
        materailAdapter?.data?.let {
            // Items are matched by nameid, and only the first match is updated; for example,
            // ("a1", 45) sets percent to "45" and redraws that position.
            val item = it.firstOrNull { it.nameid == pid }
            if (item != null) {
                item.percent = percent.toString()
                var position = it.indexOf(item)
                materailAdapter?.reloadItem(position, info)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

}
