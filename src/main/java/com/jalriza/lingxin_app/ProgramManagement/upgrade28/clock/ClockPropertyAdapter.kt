/*
 * Supplies the rows of a clock settings list, where each row's position is mapped to an
 * ENClockProperty and its label comes from datalist at the same position. getView first handles
 * rows specific to the current clockType, then shared rows, and otherwise builds a generic cell
 * identified by comparing its label to string resources. Cells read and write the shared
 * A1Clock.info settings as strings. Picking a clock type in the type row swaps clockType and
 * datalist and calls notifyDataSetChanged, so every row is rebuilt for the new type.
 */
package com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.jalriza.lingxin_app.R
import com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.data.A1Clock
import com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.data.DataSource
import com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.view.ClockDisplayView
import com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.view.FrameCell
import com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.view.SegmentCell
import com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.view.cell.A1Cell
import com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.view.cell.A1SegmentCell
import com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.view.cell.A1SwitchCell
import com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.view.cell.A1ViewCell

class ClockPropertyAdapter(private val context: Context, var datalist: Array<String>) : BaseAdapter() {
    /**
     * Chooses which type-specific branch getView takes; the clock type segment's callback changes
     * it.
     */
    public var clockType: ENClockType = ENClockType.AnalogClock

    override fun getCount(): Int {
        return datalist.size
    }

    override fun getItem(position: Int): Any {
        return datalist[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Resolves a string resource id with the adapter's context, so a row's label can be compared
     * against known setting names.
     */
    fun Int.aText(): String {
        return context.getString(this)
    }

    /**
     * Positions double as property codes, so datalist must list rows in code order, and a position
     * with no matching code makes fromInt throw. A recycled convertView is reused only when it
     * casts to the cell class a branch needs; otherwise a new cell is built, and listeners are
     * attached only to newly built cells.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var property = ENClockProperty.fromInt(position)
        // In analog mode only position 6 is handled here; every other position falls through to
        // the shared branches below.
        if (clockType == ENClockType.AnalogClock) {
            when (property) {
                ENClockProperty.CLOCK_DISPLAY -> {
                    var option = convertView as? ClockDisplayView ?: ClockDisplayView(context)
                    option.refreshCheckedStauts()
                    return option
                }
                else -> {
                }
            }
        } else {

            when (property) {
                ENClockProperty.CLOCK_FORAMTTER_OR_LAYOUT -> {
                    // The selected segment index is stored as a string: "0" multi line, "1" single
                    // line. It is read back with toInt below, and a non-numeric value throws.
                    var option = convertView as? A1SegmentCell ?: A1SegmentCell(context, R.layout.a1_cell_segment).apply {
                        segment.setItems(listOf(context.getString(R.string.multi_line), context.getString(R.string.sing_line)), 150f)
                        cellHeight = 44f
                        this.segment.selectedItemBlock = {
                            A1Clock.info.layout = it.toString()
                        }
                    }
                    if (A1Clock.info.layout != null) {
                        option.segment.selectedIndex = A1Clock.info.layout!!.toInt()
                    }
                    option.textLabel.setText(this.datalist[position])
                    return option
                }

                ENClockProperty.CLOCK_FORAMTTER_OR_LAYOUT -> {
                    var option = convertView as? A1SegmentCell ?: A1SegmentCell(context, R.layout.a1_cell_segment).apply {
                        segment.setItems(listOf(context.getString(R.string.multi_line), context.getString(R.string.sing_line)), 150f)
                        cellHeight = 44f
                        this.segment.selectedItemBlock = {
                            A1Clock.info.layout = it.toString()
                        }
                    }
                    if (A1Clock.info.layout != null) {
                        option.segment.selectedIndex = A1Clock.info.layout!!.toInt()
                    }
                    option.textLabel.setText(this.datalist[position])
                    return option
                }
                // Position 11 in digital mode: the switch stores "1" for on and "0" for off, and
                // the checked state is reapplied on every bind so a recycled switch shows this
                // row's value.
                ENClockProperty.CLOCK_POINT_COLOR_OR_WEEKSHOWAHEADDATE -> {
                    var option = convertView as? A1SwitchCell ?: A1SwitchCell(context, R.layout.a1_cell_switch).apply {
                        cellHeight = 44f
                        this.switch.setOnCheckedChangeListener { buttonView, isChecked ->
                            A1Clock.info.weekTimeSwap = if (isChecked) "1" else "0"
                        }
                    }
                    option.textLabel.setText(this.datalist[position])
                    option.switch.setChecked(A1Clock.info.weekTimeSwap == "1")
                    return option
                }
                else -> {
                }
            }
        }
        when (property) {
            // Position 1 gets a FrameCell in either mode, and a recycled FrameCell is returned
            // unchanged.
            ENClockProperty.AREAR_SETTING -> {
                return convertView as? FrameCell ?: FrameCell(context).apply {
                    this.setButton.setOnClickListener {
                        NSLog("9999", "setbutton click.....")
                    }
                }
            }
            // Position 3: selecting segment 0 stores "0", sets AnalogClock and loads
            // clockPropertys, while any other index, e.g. 1, stores "1", sets DigitalClock and
            // loads clockPropertys2. notifyDataSetChanged then makes the list request every row
            // again against the new datalist.
            ENClockProperty.CLOCK_TYPE -> {
                var option = convertView as? SegmentCell ?: SegmentCell(context).apply {
                    this.segmaent.selectedItemBlock = {
                        Log.d("9999", "seg selected: ${it}")
                        A1Clock.info.clockType = it.toString()
                        clockType = if (it == 0) ENClockType.AnalogClock else ENClockType.DigitalClock
                        datalist = if (it == 0) DataSource(context).clockPropertys() else DataSource(context).clockPropertys2()

                        notifyDataSetChanged()

                    }
                    // The stored type is applied to the segment only when the cell is first built,
                    // and it is parsed as an int, so a non-numeric value throws.
                    if (A1Clock.info.clockType != null) {
                        this.segmaent.selectedIndex = A1Clock.info.clockType!!.toInt()
                    }
                    Log.d("9999", "poston: ${position}  clockType:${A1Clock.info.clockType}")
                }
                return option
            }
            else -> {
                // The remaining rows are told apart by label text, so datalist entries must equal
                // these string resources exactly.
                val text = this.datalist[position]
                if (text == R.string.background_color.aText()) {
                    var option = convertView as? A1ViewCell ?: A1ViewCell(context, R.layout.a1_cell_view).apply {
                        this.cellHeight = 44f
                    }
                    option.textLabel.setText(text)
                    // A missing backColor is shown as #FF0000.
                    option.parseColor = A1Clock.info.backColor ?: "#FF0000"
                    return option
                }
                var option = convertView as? A1Cell ?: A1Cell(context, R.layout.a1_cell)
                // A recycled A1Cell keeps the previous row's state, so text, height, arrow and
                // background are reset to defaults before the row-specific changes.
                option?.textLabel?.text = ""
                option?.cellHeight = 44f
                option.showArrow = true
                option?.setBackgroundColor(context.getColor(R.color.white))
                when (property) {
                    // Positions 0 and 2 become 25-high header rows with the header background and
                    // no arrow.
                    ENClockProperty.HEADER_AREAR_SETTING -> {
                        option?.textLabel?.text = context.getString(R.string.area_setting)
                        option?.setBackgroundColor(context.getColor(R.color.header_bg_color))
                        option.showArrow = false
                        option.cellHeight = 25f
                    }
                    ENClockProperty.HEARDER_CLOCK_SETTING -> {
                        option?.textLabel?.text = context.getString(R.string.Clocksetting)
                        option?.setBackgroundColor(context.getColor(R.color.header_bg_color))
                        option.showArrow = false
                        option.cellHeight = 25f
                    }
                    ENClockProperty.AREAR_SETTING -> {
                        option.cellHeight = 120f
                        option.showArrow = false
                    }
                    else ->{

                    }
                }

                // The datalist label is written last, so it is what every generic row shows,
                // headers included.
                option?.textLabel?.apply {
                    this.text = text
                }
                option?.detailLabel?.apply {
                    this.text = ""
                }
                when (text) {
                    // Each detail index is the stored string parsed as an int, defaulting to 0
                    // when unset; e.g. timeZone "3" shows timeZones[3]. A non-numeric string or an
                    // index past the end of the list throws.
                    R.string.clock_timezone.aText() -> {
                        val timeZones = DataSource(context).timeZones()
                        val index = A1Clock.info.timeZone?.toInt() ?: 0
                        option?.detailLabel?.setText(timeZones[index])
                    }
                    R.string.clock_formatter.aText() -> {
                        val dateFormatter = DataSource(context).dateFormatter()
                        val index = A1Clock.info.clockFormat?.toInt() ?: 0
                        option?.detailLabel?.setText(dateFormatter[index])
                    }
                    R.string.diag_type.aText() -> {
                        val diagstyles = DataSource(context).clockShapeList()
                        var index = A1Clock.info.dialType?.toInt() ?: 0
                        option?.detailLabel?.setText(diagstyles[index])
                    }
                    R.string.background_color.aText() -> {
                    }
                }
                return option
            }
        }
    }

    /**
     * Segment index 0 maps to AnalogClock and any other index maps to DigitalClock.
     */
    enum class ENClockType {
        AnalogClock,
        DigitalClock
    }

}
