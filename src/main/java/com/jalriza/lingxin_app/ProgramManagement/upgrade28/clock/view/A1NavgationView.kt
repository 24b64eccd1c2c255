/*
 * Builds a settings screen from an A1TabelData: a header with a title and a back button, above a
 * list filled by A1Adapter. Every user choice goes out through selectedHandler as (position,
 * value, text). A click on a check row updates tabelData.selectedIndex and stops there. Otherwise,
 * a View-type row opens an RGB picker, and an Indicator row with a datalist opens an
 * A1PopoverView. Each writes the choice back into the row's data and its cell before calling the
 * handler. The back button only hides this view.
 */
package com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.view

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import com.jalriza.lingxin_app.R
import com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.NSLog
import com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.adapter.A1Adapter
import com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.ext.hexColor
import com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.ext.rgb
import com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.model.A1CellAcessType
import com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.model.A1CellType
import com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.model.A1TabelData
import com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.view.cell.A1BaseCell
import com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.view.cell.A1ViewCell
import com.jalriza.lingxin_app.popup.RGBSelectPopup

class A1NavgationView(context: Context,private val tabelData: A1TabelData) : RelativeLayout(context) {

    val contentView: View by lazy {
        View.inflate(context,R.layout.a1_navgation_view,null)
    }
    val navTitleLabel:TextView by lazy {
        contentView.findViewById<TextView>(R.id.a1_nav_titleLabel)
    }

    val listView1:ListView by lazy {
        contentView.findViewById<ListView>(R.id.a1_nav_listView)
    }

    val backItem:ImageView by lazy {
        contentView.findViewById<ImageView>(R.id.a1_nav_back)
    }

    /**
     * Set by the owner after construction. Every callback reads it when the event fires, so while
     * it is null the events are dropped.
     */
    var selectedHandler:((Int, Int, String)->Unit)? = null

    init {
        addView(contentView)

        val listAdapter = A1Adapter(context,tabelData)
        listView1.adapter = listAdapter
        // Value edits made inside the adapter's cells are forwarded with a null text replaced by
        // an empty string.
        listAdapter.cellValueChangedHandler = { index, value, text ->
            selectedHandler?.invoke(index,value,text ?: "")
        }
        listView1.setOnItemClickListener { _, v, position, _ ->
            val info = tabelData.datalist[position]
            /*CheckCell*/
            if (tabelData.isCheckCell && position >= tabelData.offset){
                // Rows before offset are not choices. With offset 2, a click at position 5 selects
                // index 3, and the handler receives position 5, value 3 and that row's text.
                tabelData.selectedIndex = (position - tabelData.offset)
                NSLog("9999","position: ${position}, offset:${tabelData.offset}, selected:${tabelData.selectedIndex}")
                listAdapter.notifyDataSetChanged()
                selectedHandler?.invoke(position,tabelData.selectedIndex,info.text)
                return@setOnItemClickListener
            }
            /*两种显示，一种为列表显示，一种为调色板*/
            when(info.type){
                A1CellType.View ->{
                    val popupRgb = RGBSelectPopup(context)
                    popupRgb.init()
                    // With no stored value the picker opens on #FF0000, and the first three
                    // entries of rgb() feed its red, green and blue.
                    val rgbList = info.data?.value.run {
                        val color = this?:"#FF0000"
                        color.rgb()
                    }
                    popupRgb.setColorRGB(rgbList[0], rgbList[1], rgbList[2]).show()
                    popupRgb.setOnRgbSelectListener { r, g, b ->
                        val hColor = arrayOf(r,g,b).hexColor()
                        // The hex string is stored in the row data and painted on the clicked
                        // cell, which must be an A1ViewCell. The handler gets the parsed Int
                        // colour as its value.
                        info.data?.value = hColor
                        (v as A1ViewCell).parseColor = hColor
                        selectedHandler?.invoke(position, Color.parseColor(hColor), hColor)
                    }
                }
                else ->{}
            }
            /*是否有弹框显示*/
            info.takeIf { it.acessType == A1CellAcessType.Indicator }?.let {
                // Only Indicator rows carrying a datalist open the popover, preselected at the
                // stored index or 0. The when above does not return, so a View row that is also an
                // Indicator runs both branches.
                it.datalist?.let { list ->
                    val aList = list.toTypedArray()
                    val popView = A1PopoverView(context, aList, info.data?.selectedIndex?:0)
                    popView.showAlert()
                    popView.selectedHandler = { pos, text ->
                        info.data?.selectedIndex = pos
                        (v as A1BaseCell).detailLabel.text = text
                        selectedHandler?.invoke(position, pos, text)
                    }
                }
            }
        }
        backItem.setOnClickListener {
            visibility = View.GONE
        }
    }
}
