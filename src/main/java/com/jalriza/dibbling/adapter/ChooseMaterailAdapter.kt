/*
 * Shows a list of ThumBean thumbnails and marks each cell as chosen when its name is in
 * selectedids. For each row, getView reuses or builds a MaterailCell and looks the row's name up
 * in MaterialsInfo.mananger.map. When that Matter has a base64 thumbnail, Glide loads the decoded
 * bytes. Otherwise the cell shows the error icon, and showOriginImage then loads the file whose
 * path ObjectBox stores for that name. The activity must still be set whenever rows are bound,
 * because both paths assert it is non-null.
 */
package com.jalriza.dibbling.adapter

import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.jalriza.baselibrary.bean.materiallist.materialitem.MaterialsInfo
import com.jalriza.baselibrary.bean.materiallist.materialitem.Matter
import com.jalriza.baselibrary.bean.materiallist.materialitem.MatterPath
import com.jalriza.baselibrary.bean.materiallist.materialitem.MatterPath_
import com.jalriza.baselibrary.utils.ObjectBox
import com.jalriza.dibbling.R
import com.jalriza.dibbling.ui.activity.DibblingViewModel
import com.jalriza.dibbling.ui.activity.ThumBean
import com.jalriza.dibbling.ui.fragment.template.ChooseMaterailsActivity
import java.io.File

class ChooseMaterailAdapter(
    activity: ChooseMaterailsActivity,
    list: ArrayList<ThumBean>,
    private val dibblingviewmodel: DibblingViewModel
) : BaseAdapter() {
    var activity: ChooseMaterailsActivity? = activity
    var datalist = list
    /**
     * Names of the chosen items. Null means no cell is marked as chosen.
     */
    var selectedids : ArrayList<String>? = null




    override fun getCount(): Int {
      return  datalist.size
    }

    override fun getItem(position: Int): Any {
        return datalist.get(position)
    }

    override fun getItemId(position: Int): Long {
        return  position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled view is cast straight to MaterailCell, so this adapter's list must only
        // receive cells that it built itself.
        val cell = if (convertView == null) {
            MaterailCell(
                R.layout.yn_imageview_cell,
                activity!!.getApplicationContext()
            )
        } else {
            convertView as MaterailCell

        }

        val bean = datalist.get(position)

        // The mark is set again on every bind, so a recycled cell does not keep the previous row's
        // choice.
        cell!!.setChoose(selectedids?.contains(bean.name)?:false)

        val nameid = bean.name
        val m = MaterialsInfo.mananger.map[nameid]
        val base64Str = m?.base64Str
        // A missing Matter, a null string and a blank string all take the else branch.
        if (!base64Str.isNullOrBlank()) {
            val byte = Base64.decode(base64Str, Base64.DEFAULT)
            Glide.with(cell).load(byte).fitCenter().error(R.drawable.ic_error_outline_white_24dp).into(cell.imageView)

        } else {
            // The icon goes in first, so a recycled cell shows the icon rather than its old image
            // while the file loads.
            Glide.with(cell)
                .load(R.drawable.ic_error_outline_white_24dp)
                .fitCenter()
                .into(cell.imageView);
            if (m!=null)
                showOriginImage(m,cell.imageView)

        }

        return cell
    }

    /**
     * Queries MatterPath for the first row whose nameId equals the matter's nameid and loads that
     * file into the view. With no row, the error icon stays.
     */
    fun showOriginImage(m: Matter, view: ImageView)  {
        val sp =ObjectBox.boxStore.boxFor(MatterPath::class.java).query().equal(MatterPath_.nameId,m.nameid).build().findFirst()
        if(sp!=null){
            Glide.with(activity!! as FragmentActivity).load(File(sp.path)).run {  into(view)}
        }

    }


}
