/*
 * Shows a grid of ThumBean items passed in the launching intent and lets the user toggle which
 * item names are selected. The title, the item list under "datas" and the preselected names under
 * TemplateImplete.SELECTEDNAMEIDS all come from the intent in onCreate. Each tap adds or removes
 * the item's name in selectedids and updates the tapped cell. The done button returns the items
 * whose isDeleteStatus is set, together with the selected names, as RESULT_OK. The back button
 * returns RESULT_CANCELED.
 */
package com.jalriza.dibbling.ui.fragment.template

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.GridView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.jalriza.dibbling.R
import com.jalriza.dibbling.adapter.ChooseMaterailAdapter
import com.jalriza.dibbling.adapter.MaterailCell
import com.jalriza.dibbling.ui.activity.DibblingViewModel
import com.jalriza.dibbling.ui.activity.ThumBean
import org.koin.android.ext.android.inject

class ChooseMaterailsActivity : AppCompatActivity() {
    /**
     * Null when the intent has no SELECTEDNAMEIDS extra, and then taps change no list.
     */
    var selectedids: ArrayList<String>? =null
    val dibblingViewModel: DibblingViewModel by inject()
    var datalist = ArrayList<ThumBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_choose_materails)
        val gridview = this.findViewById<GridView>(R.id.dibbling_yn_gridview)
        this.findViewById<TextView>(R.id.yn_nav_title).setText(this.getIntent().getStringExtra("title"))
        val list = this.getIntent().getParcelableArrayListExtra<ThumBean>("datas")
        // A missing "datas" extra leaves datalist as the empty list, so the no-data text is shown.
        if (list!=null)
            this.datalist = list
        // INVISIBLE rather than GONE keeps the text's space in the layout.
        this.findViewById<TextView>(R.id.yn_nodata_textview).visibility=if (this.datalist.size==0) View.VISIBLE else View.INVISIBLE
        this.selectedids = this.getIntent().getStringArrayListExtra(TemplateImplete.SELECTEDNAMEIDS)
        val adapter = ChooseMaterailAdapter(this, this.datalist, this.dibblingViewModel)
        gridview.adapter = adapter
        adapter.selectedids = this.selectedids
        // Toggle selection of the tapped item and update its cell
        gridview.setOnItemClickListener { adapterview, view, i, l ->
            val thumBean = this@ChooseMaterailsActivity.datalist[i]
            // Selection is kept by name, not by position. With null selectedids this test is never
            // true, so every tap takes the else branch and marks the cell chosen.
            if (this@ChooseMaterailsActivity.selectedids?.contains(thumBean.name)==true) {
                this@ChooseMaterailsActivity.selectedids?.remove(thumBean.name)
                (view as MaterailCell).setChoose(false)
            } else {
                this@ChooseMaterailsActivity.selectedids?.add(thumBean.name)
                (view as MaterailCell).setChoose(true)
            }
        }


    }

    fun doClicks(view: View) {
        when(view.getId()) {
            R.id.yn_nav_done_button -> {
                val intent = Intent()
                // Only items with isDeleteStatus set are returned here; the tap selection goes
                // back separately as the names list.
                val list = this.datalist.filter { it.isDeleteStatus }
                intent.putParcelableArrayListExtra("datas", ArrayList<ThumBean>(list))
                intent.putStringArrayListExtra(TemplateImplete.SELECTEDNAMEIDS, this.selectedids)
                this.setResult(RESULT_OK, intent)
                this.finish()

            }
            R.id.back_home -> {
                val intent = Intent()
                intent.putExtra("aka",100)
                // A cancel still returns an intent, so the caller gets non-null data even with
                // RESULT_CANCELED.
                this.setResult(RESULT_CANCELED, intent)
                this.finish()

            }
            else -> {}
        }
    }
}
