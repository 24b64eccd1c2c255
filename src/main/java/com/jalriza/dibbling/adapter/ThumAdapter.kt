/*
 * Supplies thumbnail rows for a list of ThumBean items, wrapping each recycled item view in a new
 * ThumMoCell on every bind. Each image comes from the matching Matter's Base64 string, or else
 * from a file path stored in ObjectBox, with an error icon shown first. Both row buttons share one
 * listener: one toggles the row's delete state and clears it on all other rows, and the other
 * removes the row. Delete state lives on the ThumBean models, so getView applies it again on every
 * bind.
 */
package com.jalriza.dibbling.adapter

import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.Glide
import com.jalriza.baselibrary.bean.materiallist.materialitem.MaterialsInfo
import com.jalriza.baselibrary.bean.materiallist.materialitem.Matter
import com.jalriza.baselibrary.bean.materiallist.materialitem.MatterPath
import com.jalriza.baselibrary.bean.materiallist.materialitem.MatterPath_
import com.jalriza.baselibrary.utils.ObjectBox
import com.jalriza.dibbling.R
import com.jalriza.dibbling.ui.activity.DibblingThumEditActivity
import com.jalriza.dibbling.ui.activity.ThumBean

import java.io.File

class ThumAdapter(mainActivity: DibblingThumEditActivity, list: ArrayList<ThumBean>?) :
    BaseAdapter() {


    /**
     * init replaces this with the caller's list itself, not a copy, so removals here also change
     * that list.
     */
    private var datalist = ArrayList<ThumBean>()
    private var activity: DibblingThumEditActivity
    override fun getCount(): Int {
        return datalist.size
    }

    override fun getItem(position: Int): Any {
        return datalist[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var v = convertView
        if (v == null) {
            v = View.inflate(activity, R.layout.module_dibbling_thumitem, null)
        }
        val modelcell = ThumMoCell(v, position, parent, activity)
        modelcell.activity = activity
        val model: ThumBean = datalist[position]
        val deleteButton = v!!.findViewById<Button>(R.id.delete_button)
        val deleteButton2 = v!!.findViewById<Button>(R.id.yn_thum_item_delete)
        // Matter is keyed by the model's name, and when the lookup yields null, only the error
        // icon is shown.
        val matter: Matter? = MaterialsInfo.mananger.map[model.name] as Matter?
        if (!matter?.base64Str.isNullOrEmpty()) {
            val decode = Base64.decode(matter?.base64Str, Base64.DEFAULT)
            Glide.with(v).load(decode).fitCenter()
                .into(modelcell.imageView)
        } else {
            // The error icon is the fallback, and if a stored path is found, the file load
            // replaces it on the same view.
            Glide.with(v).load(R.drawable.ic_error_outline_white_24dp)
                .into(modelcell.imageView)
            if (matter != null) {
                showOriginImage(matter, modelcell.imageView)
            }
        }
        val adapter = this
        val myOnClickListener =
            View.OnClickListener { view ->
                onCellClick(
                    model,
                    modelcell,
                    adapter,
                    position,
                    view
                )
            }
        deleteButton.setOnClickListener(myOnClickListener)
        deleteButton2.setOnClickListener(myOnClickListener)
        // Recycled views keep the previous row's button state, so visibility is set on every bind.
        if (model.isDeleteStatus) modelcell.showDeleteButton() else modelcell.deleteButtonPress()
        return v
    }

    /**
     * 处理cell 中子控件的点击,两个
     * @param model ThumBean 整体的数据模型
     * @param modelcell ThumMoCell cell
     * @param view View? 点的子view中的哪个 delete_button，yn_thum_item_delete
     */
    private fun onCellClick(
        model: ThumBean,
        modelcell: ThumMoCell,
        adapter: ThumAdapter,
        postion: Int,
        view: View?,
    ) {
        view?.let {
            when (view.id) {
                R.id.delete_button -> {
                    // cancelDelete clears the flag on every item, this one included, so the flag
                    // is set afterward. For example, with A in delete state, tapping B clears A
                    // and leaves only B set, while tapping A again leaves none set.
                    if (model.isDeleteStatus) {
                        modelcell.cancelDelete(adapter, adapter.datalist)
                        model.isDeleteStatus = false
                    } else {
                        modelcell.cancelDelete(adapter, adapter.datalist)
                        modelcell.showDeleteButton()
                        model.isDeleteStatus = true
                    }
                }
                R.id.yn_thum_item_delete -> {
                    modelcell.deleteButtonPress()
                    // position is the index at bind time, and notifyDataSetChanged rebinds all
                    // rows so later taps get the shifted indices.
                    adapter.datalist.removeAt(postion)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }


    fun showOriginImage(m: Matter, view: ImageView){
        // findFirst yields null when no MatterPath has this nameid, and the view then keeps the
        // error icon.
        val matterPath= ObjectBox.boxStore.boxFor(MatterPath::class.java).query().equal(
            MatterPath_.nameId, m.nameid).build().findFirst()
        if (matterPath!=null){
            Glide.with(activity as FragmentActivity).load(File(matterPath?.path)).into(view)
        }
    }

    init {
        if (list != null) datalist = list
        activity = mainActivity
    }
}
