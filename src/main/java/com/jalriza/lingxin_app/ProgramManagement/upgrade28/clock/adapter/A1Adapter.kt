/*
 * Turns each entry of tabelData.datalist into a cell view chosen by the entry's type, reusing
 * convertView only when it is already the matching cell class. Switch, slider, segment and text
 * rows report user edits through cellValueChangedHandler as (position, number, text). For text
 * rows the number is 0 and the text carries the content. For the other rows the text is null. When
 * check mode is on, the check marks on normal rows follow tabelData.selectedIndex plus
 * tabelData.offset, not this adapter's own selectedIndex.
 */
package com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.model.A1CellAcessType
import com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.model.A1CellType
import com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.model.A1Data
import com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.model.A1Info
import com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.model.A1TabelData
import com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.view.cell.A1Cell
import com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.view.cell.A1SegmentCell
import com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.view.cell.A1SliderCell
import com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.view.cell.A1SwitchCell
import com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.view.cell.A1ViewCell
import com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.view.cell.TextViewCell
import com.jalriza.lingxin_app.R

class A1Adapter(private val context: Context, private val tabelData: A1TabelData): BaseAdapter() {

    /**
     * Receives every edit as (row position, int value, optional text); while it is null, edits
     * from all cells are dropped.
     */
    var cellValueChangedHandler: ((Int, Int, String?) -> Unit?)? = null
    var selectedIndex: Int = 0

    override fun getCount(): Int {
        return tabelData.datalist.count()
    }

    override fun getItem(position: Int): Any {
        return tabelData.datalist[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Every datalist entry must be an A1Info, otherwise this cast throws ClassCastException.
        val info = tabelData.datalist[position] as A1Info
        // Data can be null; each branch below then falls back to a default (switch on, slider 0,
        // segment 0) or leaves the field as it is.
        val data = info.data as A1Data?

        when (info.type) {
            A1CellType.Normal -> {
                // Normal and Header rows share A1Cell, so a recycled header can arrive here;
                // isHeader = false undoes it.
                val cell = convertView as? A1Cell ?: A1Cell(context, R.layout.a1_cell).apply { cellHeight = 44F }
                cell.isHeader = false
                cell.textLabel.text = info.text
                cell.acessViewType = info.acessType
                if (info.datalist != null && data != null) {
                    // Data.selectedIndex indexes the row's own option list, so it must lie within
                    // that list's bounds.
                    cell.detailLabel.text = info.datalist!![data.selectedIndex]
                }
                // In check mode only the selected row shows the check mark
                if (tabelData.isCheckCell) {
                    // Offset shifts the selected index to a list position, e.g. offset 1 and
                    // selectedIndex 2 put the check only on position 3.
                    if (tabelData.selectedIndex + tabelData.offset == position) {
                        cell.acessViewType = A1CellAcessType.Check
                    }
                    else {
                        cell.acessViewType = A1CellAcessType.None
                    }
                }
                return cell
            }
            A1CellType.Header -> {
                val cell = convertView as? A1Cell ?: A1Cell(context, R.layout.a1_cell)
                cell.isHeader = true
                cell.textLabel.text = info.text
                return cell
            }
            A1CellType.Switch -> {
                val cell = convertView as? A1SwitchCell ?: A1SwitchCell(context, R.layout.a1_cell_switch).apply {
                    cellHeight = 44F
                    // The listener is attached only when the cell is first built, and it maps
                    // checked to 1 and unchecked to 0.
                    switch.setOnCheckedChangeListener { buttonView, isChecked ->
                        cellValueChangedHandler?.let { it(position,if (isChecked) 1 else 0, null) }
                    }
                }

                cell.textLabel.text = info.text
                // With no data the switch shows as on.
                cell.switch.isChecked = data?.switchValue ?: true
                return cell
            }
            A1CellType.Slider -> {
                val cell = convertView as? A1SliderCell ?: A1SliderCell(context, R.layout.a1_cell_slider).apply { cellHeight = 44F }

                cell.textLabel.text = info.text
                cell.slider.progress = data?.sliderValue ?: 0
                // The handler is replaced on every bind, so it reports the position this cell is
                // currently showing.
                cell.valueChangedHandler = { value ->
                    cellValueChangedHandler?.let { it(position, value, null) }
                }
                return cell
            }
            A1CellType.View -> {
                val cell = convertView as? A1ViewCell ?: A1ViewCell(context, R.layout.a1_cell_view).apply { cellHeight = 44F }

                cell.textLabel.text = info.text
                // Red is set on every bind so that a recycled cell drops its old colour; a
                // non-null data.value then overrides it.
                cell.color = context.getColor(R.color.colorRed)
                if (data != null && data.value != null) {
                    cell.parseColor = data.value!!
                }
                return cell
            }
            A1CellType.Segment -> {
                val cell = convertView as? A1SegmentCell ?: A1SegmentCell(context, R.layout.a1_cell_segment).apply {
                    if (info.datalist != null) {
                        // The option labels are set only when the cell is first built.
                        segment.setItems(info.datalist!!, 180F)
                    }
                    cellHeight = 44F
                    segment.selectedItemBlock = { index ->
                        cellValueChangedHandler?.let { it(position, index, null) }
                    }
                }

                cell.segment.selectedIndex = data?.selectedIndex ?: 0
                cell.textLabel.text = info.text
                return cell
            }
            A1CellType.TextView -> {
                // Text cells use a 120F height, compared with 44F for the other row types.
                val cell = convertView as? TextViewCell ?: TextViewCell(context, R.layout.a1_cell_textview).apply { cellHeight = 120F }

                cell.editTextView.setText(data?.value)
                // Text edits are sent with 0 as the number and the new text as the third argument.
                cell.textChangedHandler = { text ->
                    cellValueChangedHandler?.let { it(position, 0, text) }
                }
                return cell
            }
        }
    }
}
