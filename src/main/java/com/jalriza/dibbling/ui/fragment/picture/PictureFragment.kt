/*
 * Shows the picture materials in a grid and turns taps into play or delete requests on the shared
 * dibbling view model. Item taps and the adapter's delete callback first write the chosen matter
 * or id into the MaterialsInfo.mananger singleton. They then call reloadData with an action name.
 * EventBus String events refresh the list or switch between edit and play mode, and Pair events
 * update one item's progress. The fragment listens on EventBus from onCreateView until onDestroy.
 */
package com.jalriza.dibbling.ui.fragment.picture

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.jalriza.baselibrary.bean.materiallist.materialitem.MaterialsInfo
import com.jalriza.baselibrary.bean.materiallist.materialitem.Matter
import com.jalriza.baselibrary.bean.materiallist.materialitem.PlayInfo
import com.jalriza.dibbling.adapter.MaterialAdapter
import com.jalriza.dibbling.databinding.ModuleDibblingPictureFragmentBinding
import com.jalriza.dibbling.ui.activity.ActionType
import com.jalriza.dibbling.ui.activity.DibblingViewModel
import kotlin.Pair
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import timber.log.Timber

class PictureFragment: Fragment() {
    private val viewModel: PictureViewModel by inject()
    private val dibblingViewModel: DibblingViewModel by inject()

    private lateinit var binding: ModuleDibblingPictureFragmentBinding

    private val gridLayoutManager: GridLayoutManager by inject()

    /**
     * Starting list handed to the adapter; setList later replaces its contents with pictureList.
     */
    private val datas: MutableList<Matter> = mutableListOf()

    /**
     * Null until onActivityCreated, so every handler uses safe calls and does nothing before then.
     */
    private var materialAdapter: MaterialAdapter? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    Timber.d("viewModel:onCreateView")
    EventBus.getDefault().register(this)
    binding = ModuleDibblingPictureFragmentBinding.inflate(inflater,container,false)
    return binding.root
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
      super.onActivityCreated(savedInstanceState)
      Timber.d("dibblingViewModel:" + dibblingViewModel.hashCode())
      binding.recyclerListView.run {
          layoutManager = gridLayoutManager
          materialAdapter = MaterialAdapter(datas,dibblingViewModel)
          adapter = materialAdapter
          materialAdapter?.setList(MaterialsInfo.mananger.pictureList)
      }
      // Must run after the adapter is created, otherwise the safe calls attach no listeners.
      doClickItem()
      doClickDeleteItem()
  }

    private fun doClickItem(){

        materialAdapter?.setOnItemClickListener { _, _, position ->
            // Only play in non-edit mode (and only while an adapter exists)
            if(materialAdapter?.isEdit != false)return@setOnItemClickListener
            Timber.d("图片点播：" + position)
            // The check above returns when the adapter is null or in edit mode, so the !! cannot
            // fail here.
            val matter = materialAdapter!!.data[position]
            // Wraps the single tapped matter in one group with the current rect before asking the
            // view model to play it.
            MaterialsInfo.mananger.play_playinfo = PlayInfo(arrayListOf(arrayListOf(matter)),arrayListOf(MaterialsInfo.mananger.rect),1,0)
            dibblingViewModel.reloadData(ActionType.PLAY_MATTERS.name)
        }
    }

    private fun doClickDeleteItem(){

        materialAdapter?.block = {
            _, id->
            MaterialsInfo.mananger.delete_id = id
            dibblingViewModel.reloadData(ActionType.DELETE_MATTER.name)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReloadDataEvent(d:String){
        // DELETE_TO_RELOAD and RELOADDATA both re-read the whole pictureList.
        if(d == ActionType.DELETE_TO_RELOAD.name){
            materialAdapter?.setList(MaterialsInfo.mananger.pictureList)
        }
        if(d == ActionType.RELOADDATA.name){
            materialAdapter?.setList(MaterialsInfo.mananger.pictureList)
        }
        if(d == ActionType.MODEL_PLAY.name){
          // Edit mode changes every row, so all rows are redrawn rather than one item.
          materialAdapter?.isEdit = false
          materialAdapter?.notifyDataSetChanged()
        }
        if(d == ActionType.MODEL_EDIT.name){
          materialAdapter?.isEdit = true
          materialAdapter?.notifyDataSetChanged()
        }
        Timber.d("图片：刷新页面" + d)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRereshProgressEvent(p:Pair<String,Int>){
        Timber.d("找到了")
        Timber.d("找到了:是Pair")
        Timber.d("找到了:是图片")
        val first = p.first
        val second = p.second

        val data = materialAdapter?.data ?: return
        // Only the first matching nameid is updated, and unknown ids are ignored.
        val matter = data.find { it.nameid == first }
        if (matter != null) {
            matter.percent = second.toString()
            val indexOf = data.indexOf(matter)
            // Passes the pair as payload so only that row is refreshed.
            materialAdapter?.reloadItem(indexOf, p)
            Timber.d("找到了：" + first)
        }

    }

    override fun onDestroy() {
        Timber.d("图片：onDestroy")
        // Pairs with the register call in onCreateView.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

}
