/*
 * Binds Matter items to draggable cards that show a thumbnail, the format, the resolution, a size
 * and a send-progress bar. On each bind, convert resets the recycled views and highlights items
 * that MaterialsInfo.mananger contains. In edit mode it shows the delete icon only for items whose
 * isPlayFile is "1", and a tap on that icon calls block with 1 and the nameid. The thumbnail comes
 * from base64 or from the file path stored in ObjectBox. Progress and size come from the entry
 * with the same nameid in the manager's material list, and reloadItem updates one position's
 * progress views in place without rebinding.
 */
package com.jalriza.dibbling.adapter

import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalriza.baselibrary.bean.materiallist.materialitem.MaterialsInfo
import com.jalriza.baselibrary.bean.materiallist.materialitem.Matter
import com.jalriza.baselibrary.bean.materiallist.materialitem.MatterPath
import com.jalriza.baselibrary.bean.materiallist.materialitem.MatterPath_
import com.jalriza.baselibrary.utils.ObjectBox
import com.jalriza.dibbling.R
import com.jalriza.dibbling.ui.activity.DibblingViewModel
import timber.log.Timber
import java.io.File

class MaterialAdapter(data: MutableList<Matter>, private val dibblingViewModel: DibblingViewModel) :
    BaseQuickAdapter<Matter, BaseViewHolder>(
        R.layout.module_dibbling_meterials_item,
        data
    ), DraggableModule {
    /**
     * Read only in convert, so a change shows after rows are bound again.
     */
    var isEdit = false
    /**
     * Receives a type code and a nameid. convert only ever sends type 1, from the delete icon.
     */
    var block: ((type: Int, nameId: String) -> Unit)? = null
    override fun convert(holder: BaseViewHolder, item: Matter) {


        val layoutCell = holder.getView<RelativeLayout>(R.id.materil_cell)
        // The normal background is set first, so a recycled holder drops the highlight unless this
        // item is contained in the manager.
        layoutCell.setBackgroundResource(R.drawable.module_dibbling_material_item_bg_nor)
        if (MaterialsInfo.mananger.constain(item.nameid)) {
            layoutCell.setBackgroundResource(R.drawable.module_dibbling_material_item_bg)
            Timber.tag("99999").i("选中的：${item.nameid}")

        }
        val imgDelete=holder.getView<ImageView>(R.id.image_delete)

        imgDelete.setOnClickListener { block?.invoke(1, item.nameid) }

        if (isEdit) {
            // In edit mode the icon is GONE unless isPlayFile is "1". Outside edit mode it is
            // INVISIBLE and keeps its space.
            imgDelete.visibility = if (item.isPlayFile == "1") View.VISIBLE else View.GONE
        } else {
            imgDelete.visibility = View.INVISIBLE
        }
        val imageView = holder.getView<ImageView>(R.id.image_item_thumbnail)
        val base64Str = item.base64Str
        // A null or blank string falls back to the error icon and then to the stored file, if
        // there is one.
        if (!base64Str.isNullOrBlank()) {
            val byte = Base64.decode(base64Str, Base64.DEFAULT)
            Glide.with(context).load(byte).error(R.drawable.ic_error_outline_white_24dp)
                .into(imageView)

        } else {
            Glide.with(context).load(R.drawable.ic_error_outline_white_24dp)
                .into(imageView);
            showOriginImage(item, imageView)
        }
        layoutCell.tag = item.nameid
        // The progress text and layout are reset here; they change below only if the manager's
        // entry has a percent.
        holder.setText(R.id.text_send_process, "0%")
            .setVisible(R.id.linear_process, false)
            .setText(R.id.text_file_type, item.formatter)
            .setText(R.id.text_file_resolution, item.resolution)

        // Null when the material list is missing or has no entry with this nameid. In that case
        // the size shown is just the item's size or originSize.
        val ms12Material = MaterialsInfo.mananger.materialList?.matter?.find { it.nameid==item.nameid }

        var googleData = item.size.toFloat()
        val originSize = item.originSize
        // When originSize is set, it is the size shown and no percent-based scaling is done.
        var idSetedGoogleData = originSize != null
        if (idSetedGoogleData)
            googleData = originSize!!.toFloat()//原始大小

        ms12Material?.run {
            val percentage = this.percent
            if (percentage != null) {
                // The progress layout hides only when the percent's integer value is exactly 100.
                val visibility = percentage.toInt() != 100
                holder.setText(R.id.text_send_process, "${percentage}%").setVisible(R.id.linear_process,visibility )
                Timber.d("是否显示进度：" + visibility)
                // Without originSize, size is divided by the percent fraction, so 512,000 at 25
                // gives 2,048,000. A percent of 0 is skipped, which avoids dividing by zero.
                if (!idSetedGoogleData && percentage.toFloat() > 0F) {
                    googleData /= (percentage.toFloat() / 100)
                }

                holder.getView<ProgressBar>(R.id.progress_send_process).let {
                    it.progress = percentage.toInt()
                }
            }
        }

        // Below 1 GiB, values from 1 MiB up show as MB and others as kb. For example, 2,097,152 gives
        // "2.00MB" and 800 gives "0.78kb". From 1,073,741,824 up, values show in G.
        val formatter = if (googleData < 1024 * 1024 * 1024) {
            if (googleData >= 1024 * 1024) {
                String.format("%.2fMB", googleData / (1024 * 1024))
            } else {
                String.format("%.2fkb", googleData / 1024)
            }
        } else {
            String.format("%.2fG", googleData / (1024 * 1024 * 1024))
        }


        holder.setText(R.id.text_file_length, formatter)

    }

    /**
     * Looks up the first MatterPath row with the item's nameid and loads that file into the view.
     * Without a row, the error icon stays.
     */
    fun showOriginImage(m: Matter, view: ImageView) {
        val sp = ObjectBox.boxStore.boxFor(MatterPath::class.java).query()
            .equal(MatterPath_.nameId, m.nameid).build().findFirst()
        if (sp != null) {
            Glide.with(context).load(File(sp.path)).run { into(view) }
        }

    }

    /**
     * Updates the bar, the text and the layout visibility for one position without rebinding. A
     * lookup that gives null or another view type makes that step do nothing. A value of 100 hides
     * the progress layout, and any other value shows it.
     */
    fun reloadItem(position: Int, p: Pair<String, Int>) {
        val id = p.first
        val value = p.second;


        val view = getViewByPosition(position, R.id.progress_send_process)
        val progressBar = view as? ProgressBar

        progressBar?.progress = value


        val viewTextPercent = getViewByPosition(position, R.id.text_send_process)

        val textViewPercent = viewTextPercent as? TextView

        textViewPercent?.text = "${value}%";

        getViewByPosition(position, R.id.linear_process)?.visibility =
            if (value == 100) View.GONE else View.VISIBLE
    }

    companion object {
        private const val TAG = "MaterialAdapter"
    }
}
