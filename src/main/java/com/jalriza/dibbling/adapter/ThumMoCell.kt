/*
 * Wraps one inflated thumbnail row, finds its image and its two buttons, and switches the row
 * between its normal and delete looks. It extends View but serves only as a holder for the row
 * view passed in.
 */
package com.jalriza.dibbling.adapter

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.jalriza.dibbling.R
import com.jalriza.dibbling.ui.activity.DibblingThumEditActivity
import com.jalriza.dibbling.ui.activity.ThumBean

class ThumMoCell(convertView: View?, position: Int, parent: ViewGroup?, context: Context) :
    View(context) {


    /**
     * This is lazy, so cell must hold the row view before first access.
     */
    val imageView: ImageView by lazy {
        cell!!.findViewById(R.id.image_view)
    }
    var cell: View? = convertView
    var dbButton: Button? = null
    var deleteButton: Button? = null
    var activity: DibblingThumEditActivity? = null


    fun showDeleteButton() {
        // deleteButton is yn_thum_item_delete and dbButton is delete_button. The icon swap runs
        // only when activity is set.
        deleteButton!!.visibility = VISIBLE
        activity?.let {
            val drawable1 = ContextCompat.getDrawable(
                it.applicationContext,
                R.drawable.yn_thum_item_delete_transform
            )
            // setCompoundDrawables draws with the bounds already set, so a 40x40 box is assigned
            // each time.
            drawable1!!.bounds = Rect(0, 0, 40, 40)
            dbButton!!.setCompoundDrawables(null, null, drawable1, null)
        }

    }

    fun deleteButtonPress() {
        // INVISIBLE keeps the button's space, so the row layout does not shift.
        deleteButton!!.visibility = INVISIBLE
        val drawable2 = ContextCompat.getDrawable(
            activity!!.applicationContext, R.drawable.yn_thum_item_delete
        )
        drawable2!!.bounds = Rect(0, 0, 40, 40)
        dbButton!!.setCompoundDrawables(null, null, drawable2, null)
    }

    /**
     * Flagged models are collected first and then cleared, and the notify call rebinds every
     * visible row in its normal look.
     */
    fun cancelDelete(adapter: ThumAdapter, datas: ArrayList<ThumBean>) {
        val models: MutableList<ThumBean> = ArrayList()
        //获取adapter datalist中isDeleteStatus=true的所有数据模型
        for (d: ThumBean in datas) {
            if (d.isDeleteStatus) {
                models.add(d)
            }
        }
        //然后所有数据模型都设置为不可删除状态
        for (mo: ThumBean in models) {
            mo.isDeleteStatus = false
        }
        adapter.notifyDataSetChanged()
    }

    init {
        if (convertView != null) {
            dbButton = convertView.findViewById(R.id.delete_button)
            deleteButton = cell!!.findViewById(R.id.yn_thum_item_delete)
        }
        // The context must be a DibblingThumEditActivity, or this cast throws.
        activity = context as DibblingThumEditActivity
    }
}
