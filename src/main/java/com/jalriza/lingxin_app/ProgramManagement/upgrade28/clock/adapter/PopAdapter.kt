/*
 * Shows an array of strings as rows in A1Cell views with the arrow hidden, and marks only the row
 * at selectedIndex with a check. Changing selectedIndex does not redraw anything by itself; the
 * check moves the next time getView binds the rows.
 */
package com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.model.A1CellAcessType
import com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.view.cell.A1Cell
import com.jalriza.lingxin_app.R

class PopAdapter(private val context: Context, private val datalist: Array<String>): BaseAdapter() {

    var selectedIndex: Int = 0
    override fun getCount(): Int {
        return datalist.count()
    }

    override fun getItem(position: Int): Any {
        return datalist[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val cell = convertView as? A1Cell ?: A1Cell(context, R.layout.a1_cell).apply { cellHeight = 44F; showArrow = false }

        cell.textLabel.text = datalist[position]
        // Both branches are needed because a recycled cell still carries the accessory it had for
        // its previous row.
        if (position == selectedIndex) {
            cell.acessViewType = A1CellAcessType.Check
        }
        else {
            cell.acessViewType = A1CellAcessType.None
        }

        return cell
    }
}
