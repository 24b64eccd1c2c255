/*
 * Shows the given strings in a dialog list through PopAdapter, with the initial index highlighted.
 * A tap moves the highlight, redraws the list and passes the position and its string to
 * selectedHandler.
 */
package com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.view

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.ListView
import com.jalriza.lingxin_app.R
import com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.adapter.PopAdapter

class A1PopoverView(context: Context,private val datalist:Array<String>,private val selectedIndex:Int = 0) : AlertDialog(context) {

    var selectedHandler:((Int, String)->Unit)? = null

    val contentView:View by lazy {
        View.inflate(context,R.layout.a1_popover_view,null)
    }
    
    val listView1:ListView by lazy {
        contentView.findViewById<ListView>(R.id.a1_pop_listview)
    }

    init {
        setView(contentView)
        val adapter = PopAdapter(context, datalist)
        adapter.selectedIndex = selectedIndex
        listView1.adapter = adapter
        listView1.setOnItemClickListener { _, _, position, _ ->
            adapter.selectedIndex = position
            adapter.notifyDataSetChanged()
            selectedHandler?.invoke(position, datalist[position])
        }
    }
    
    fun showAlert(){
        show()
    }
}
