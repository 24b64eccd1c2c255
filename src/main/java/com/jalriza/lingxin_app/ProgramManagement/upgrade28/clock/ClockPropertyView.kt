/*
 * Builds the property editor panel for a clock program area. It shows a list of property rows, and
 * clicking a row opens a picker that writes the chosen values straight into the shared
 * A1Clock.info object. On construction it can reload A1Clock.info from the database for the given
 * area, then picks the row set and adapter mode from info.clockType. A row click is routed by
 * comparing the row's text with localized string resources. Each row opens a popover list, a
 * navigation view added on top of this layout, or an RGB colour popup, and each picker's callback
 * maps the picked index, value or text onto fields of A1Clock.info.
 */
package com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout

import com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.data.A1Clock
import com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.data.DataSource
import com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.ext.hexColor
import com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.ext.rgb
import com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.model.A1TabelData
import com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.utils.DBUtils
import com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.view.A1NavgationView
import com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.view.A1PopoverView
import com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.view.cell.A1Cell
import com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.view.cell.A1ViewCell
import com.jalriza.lingxin_app.R
import com.jalriza.lingxin_app.popup.RGBSelectPopup

/**
 * The panel is a RelativeLayout so that navigation views added later stack over the inflated
 * content. When areaId is null, the editor works on whatever A1Clock.info already holds.
 */
class ClockPropertyView constructor(context: Context, private val areaId: String? = null):RelativeLayout(context) {
    /**
     * Lets the host react when the user closes the panel through the left view. The panel has
     * already hidden itself by the time dismiss is called.
     */
    interface ClockPropertyListener{
        fun dismiss()
    }

    /**
     * Optional; when it is null, closing the panel only hides it.
     */
    var listener:ClockPropertyListener?=null

    /**
     * Inflated lazily on first access, which happens in init when it is added as this layout's
     * first child.
     */
    private val contentView: View by lazy {
        View.inflate(context, R.layout.activity_program_clock_property,null)
    }

    /**
     * Looked up inside contentView on first access. If the inflated layout lacks this id, the null
     * result fails the non-null type and throws at that point.
     */
    private val listView1:ListView by lazy {
        contentView.findViewById(R.id.a1_clock_property_listView)
    }

    init
    {
        // Loads this area's stored clock settings into the shared A1Clock.info before any row is
        // built, because the row set and adapter mode below both read info.clockType.
        areaId?.let {
            A1Clock.info = DBUtils(context).getDClockBase(it)
        }
        addView(contentView)
        // Default row set; it is replaced with the second list only when clockType is "1".
        var data = DataSource(context).clockPropertys()

        if (A1Clock.info.clockType == "1"){
            data =  DataSource(context).clockPropertys2()
        }
        val adapter = ClockPropertyAdapter(context,data)
        // A clockType of "1" selects DigitalClock; any other value, including null, selects
        // AnalogClock.
        adapter.clockType = if (A1Clock.info.clockType=="1") ClockPropertyAdapter.ENClockType.DigitalClock else ClockPropertyAdapter.ENClockType.AnalogClock
        listView1.adapter = adapter

        // Keeps focusable widgets inside the row cells from taking focus, so taps reach the list's
        // item click listener below.
        listView1.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        // Tapping the left area hides the whole panel instead of removing it, then notifies the
        // listener.
        contentView.findViewById<LinearLayout>(R.id.left_view).setOnClickListener {
            this.visibility = View.GONE
            listener?.dismiss()
        }

        // Dispatch is by the row's display text: titleText is compared with resource strings
        // through aText in branch order. A row whose text matches none of the branches does
        // nothing.
        listView1.setOnItemClickListener { adapterView, itemView, i, l ->

            val titleText = adapter.datalist[i]
            when(titleText){

                // Stores the picked zone as its index string plus the entry at the same index from
                // timeZoneValue, so the two DataSource arrays must stay aligned. For example,
                // picking index 3 stores "3" and timeZoneValue()[3].
                aText(R.string.clock_timezone)->{
                    val ss = DataSource(context).timeZones()
                    showPopoverView(ss, itemView) {index, title ->
                        (itemView as A1Cell).detailLabel.setText(ss[index])
                        A1Clock.info.timeZone = index.toString()
                        A1Clock.info.timeZoneValue = DataSource(context).timeZoneValue()[index]
                    }

                }

                // Only the index of the picked format is kept, as a string.
                aText(R.string.clock_formatter)->{ // 日期格式
                    val sp: Array<String> = DataSource(context).dateFormatter()
                    showPopoverView(sp, itemView){ index, title ->
                        A1Clock.info.clockFormat = index.toString()
                    }
                }
                // The option list depends on clockType: "0" uses fontSetting, and any other value
                // uses diagClock_fontSetting, whose handler has an alignment branch but no colour
                // branch.
                aText(R.string.font_setting)->{ // 数字字体设置

                    if (A1Clock.info.clockType == "0"){
                        val sp = DataSource(context).fontSetting()

                        showNavgationView(A1TabelData(datalist = sp),titleText){
                            index,value,text ->
                            NSLog("9999","设置字体：$index, $text")
                            // index points into sp, so the picked row's own text selects the
                            // field. Font family and colour keep the returned text, while size and
                            // bold keep the numeric value as a string.
                            when(sp[index].text){
                                aText(R.string.Fonts)->{
                                    A1Clock.info.fontFamily = text
                                }

                                aText(R.string.clock_font_size)->{
                                    A1Clock.info.dateFontSize = value.toString()
                                }

                                aText(R.string.colour)->{
                                    A1Clock.info.textColor = text
                                }

                                aText(R.string.clock_bold)->{
                                    A1Clock.info.boldSet = value.toString()
                                }
                            }
                        }
                    }else{
                        val sp = DataSource(context).diagClock_fontSetting()

                        showNavgationView(A1TabelData(datalist = sp),titleText){
                            index,value,text ->

                            val selelectItem = sp[index].text
                            NSLog("9999","$index, $value, tilte: $selelectItem")
                            when(selelectItem){
                                aText(R.string.Fonts)->{

                                    A1Clock.info.fontFamily = text
                                }

                                aText(R.string.clock_font_size)->{
                                    A1Clock.info.dateFontSize = value.toString()
                                    NSLog("9999", "设置字号：$value")
                                }

                                aText(R.string.text_aligent)->{
                                    A1Clock.info.textAlign = value.toString()
                                    NSLog("9999", "设置对齐方式：$value")
                                }

                                aText(R.string.clock_bold)->{
                                    A1Clock.info.boldSet = value.toString()
                                    NSLog("9999", "设置加粗：$value")
                                }
                            }
                        }
                    }

                }

                // Dial shape is stored as the picked index string.
                aText(R.string.diag_type)->{

                    val ss = DataSource(context).clockShapeList()
                    showPopoverView(ss, itemView) { index, _ ->
                        A1Clock.info.dialType = index.toString()
                    }

                }

                // Writes the hour mark shape, size or colour, chosen by the picked row's title.
                // Shape and size store the numeric value, and colour stores the text.
                aText(R.string.hour_type)->{ // 时刻度

                    val data = DataSource(context).pointInfoList()
                    showNavgationView(A1TabelData(datalist = data),titleText){
                        index,value,text ->

                        val title = data[index].text
                        when(title){
                            aText(R.string.point_shape)->{
                                A1Clock.info.hourMarkType = value.toString()
                            }
                            aText(R.string.point_size)->{
                                A1Clock.info.hourMarkSize = value.toString()
                            }
                            aText(R.string.colour)->{
                                A1Clock.info.hourMarkColor = text
                            }
                        }
                    }
                }
                // Mirrors the hour mark branch, writing the minute mark fields instead.
                aText(R.string.minite_type)->{ // 分刻度

                    val data = DataSource(context).minite_pointInfoList()
                    showNavgationView(A1TabelData(datalist = data),titleText){
                            index,value,text ->

                        val title = data[index].text
                        when(title){
                            aText(R.string.point_shape)->{
                                A1Clock.info.minuteMarkType = value.toString()
                            }
                            aText(R.string.point_size)->{
                                A1Clock.info.minuteMarkSize = value.toString()
                            }
                            aText(R.string.colour)->{
                                A1Clock.info.minuteMarkColor = text
                            }
                        }
                    }
                }

                // Sets the colour of the hour, minute or second hand, matched by the picked row's
                // title, from the returned colour text.
                aText(R.string.point_color)->{

                    val data = DataSource(context).pointList()
                    showNavgationView(A1TabelData(datalist = data),titleText){
                            index,value,text ->

                        val title = data[index].text
                        when(title){
                            aText(R.string.point_hour)->{
                                A1Clock.info.hourColor = text
                            }
                            aText(R.string.point_minite)->{
                                A1Clock.info.minuteColor = text
                            }
                            aText(R.string.point_second)->{
                                A1Clock.info.secondColor = text
                            }
                        }
                    }

                }

                // clockType "1" offers only the text and its colour, while any other type also
                // offers size and bold. The colour row here writes textColor, the same field the
                // font setting colour row writes.
                aText(R.string.custom_text)->{ // 自定义文字
                    if (A1Clock.info.clockType == "1"){
                        val data = DataSource(context).diag_customTextList()
                        showNavgationView(A1TabelData(datalist = data),titleText){
                                index,value,text ->

                            val title = data[index].text
                            when(title){
                                ""->{
                                    A1Clock.info.text = text
                                }
                                aText(R.string.colour)->{
                                    A1Clock.info.textColor = text
                                }
                            }
                        }
                    }else {
                        val data = DataSource(context).customTextList()
                        showNavgationView(A1TabelData(datalist = data),titleText){
                                index,value,text ->

                            val title = data[index].text
                            when(title){
                                ""->{
                                    A1Clock.info.text = text
                                }
                                aText(R.string.colour)->{
                                    A1Clock.info.textColor = text
                                }
                                aText(R.string.clock_font_size)->{
                                    A1Clock.info.textSize = value.toString()
                                }
                                aText(R.string.clock_bold)->{
                                    A1Clock.info.textBold = value.toString()
                                }
                            }
                        }
                    }

                }
                // Opens the RGB picker preset to the current background; a null backColor starts
                // it at "#FF0000".
                aText(R.string.background_color)->{
                    val popup = RGBSelectPopup(context)
                    popup.init()
                    val backColor:String = A1Clock.info.backColor ?: "#FF0000"
                    // The components are read at indices 0, 1 and 2 as red, green and blue,
                    // matching the order setColorRGB takes.
                    val rgb = backColor.rgb()
                    popup.setColorRGB(rgb[0],rgb[1],rgb[2]).show()
                    // The listener is attached after show. On each selection, the three channels
                    // are turned back into a hex string, stored, and shown on the row, which must
                    // be an A1ViewCell or the cast throws.
                    popup.setOnRgbSelectListener { red, green, blue ->
                        val color = arrayOf(red, green, blue).hexColor()
                        A1Clock.info.backColor = color
                        (itemView as A1ViewCell).parseColor = color
                    }

                }

                aText(R.string.date)->{ // 日期 显示格式
                    val data = DataSource(context).dateStyleList()
                    // The current format, defaulting to "0", is passed as selectedIndex. toInt
                    // throws NumberFormatException if the stored format is not a plain integer.
                    showNavgationView(A1TabelData(datalist = data, offset = 4,selectedIndex = (A1Clock.info.dateFormat?:"0").toInt(), isCheckCell = true),titleText){
                            // Branches are tried in order, so the show and colour rows are matched
                            // first. The last branch fires when the picked row's title equals the
                            // returned text, and it stores the value as the new format index.
                            index,value,text ->

                        val title:String = data[index].text
                        when(title){
                            aText(R.string.display_date)->{
                                // The stored flag is the inverse of value: value 1 writes "0", and
                                // any other value writes "1".
                                A1Clock.info.dateShow = if (value == 1){"0"} else {"1"}
                            }
                            aText(R.string.colour)->{
                                A1Clock.info.dateColor = text
                            }
                            text->{// 格式发生改变
                                A1Clock.info.dateFormat = value.toString()
                            }
                        }
                    }

                }
                // Same structure as the date row, writing the week show flag, colour and format,
                // with the current weekFormat preselected.
                aText(R.string.week)->{ // 星期 显示格式
                    val data = DataSource(context).weekStyleList()
                    showNavgationView(A1TabelData(datalist = data, offset = 4,selectedIndex = (A1Clock.info.weekFormat?:"0").toInt(), isCheckCell = true),titleText){
                            index,value,text ->

                        val title:String = data[index].text
                        when(title){
                            aText(R.string.display_week)->{
                                // Same inversion as the date row: value 1 stores "0".
                                A1Clock.info.weekShow = if (value == 1){"0"} else {"1"}
                            }
                            aText(R.string.colour)->{
                                A1Clock.info.weekColor = text
                            }

                            text->{
                                A1Clock.info.weekFormat = value.toString()
                            }
                        }
                    }

                }
                // Same structure again for the time show flag, colour and format.
                aText(R.string.time)->{ // 时间 显示格式
                    val data = DataSource(context).timeStyleList()
                    showNavgationView(A1TabelData(datalist = data, offset = 4,selectedIndex = (A1Clock.info.timeFormat?:"0").toInt(), isCheckCell = true),titleText){
                            index,value,text ->

                        val title:String = data[index].text
                        when(title){
                            aText(R.string.display_time)->{
                                // Same inversion: value 1 stores "0", anything else "1".
                                A1Clock.info.timeShow = if (value == 1){"0"} else {"1"}
                            }
                            aText(R.string.colour)->{
                                A1Clock.info.timeColor = text
                            }

                            text->{
                                A1Clock.info.timeFormat = value.toString()
                            }
                        }
                    }

                }
                // No format choice here, so no selectedIndex is passed. Only the lunar show flag
                // and colour can change.
                aText(R.string.clock_lunar)->{ // 农历 显示格式
                    val data = DataSource(context).lunarStyleList()
                    showNavgationView(A1TabelData(datalist = data),titleText){
                            index,value,text ->

                        val title:String = data[index].text
                        when(title){
                            aText(R.string.display_lunar)->{
                                // Same inversion as the other show flags.
                                A1Clock.info.lunarShow = if (value == 1){"0"} else {"1"}
                            }
                            aText(R.string.colour)->{
                                A1Clock.info.lunarColor = text
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Resolves a string resource through this view's context. Every row title and option title is
     * matched against its result.
     */
    fun aText(resId: Int): String {
        return context.getString(resId)
    }

    /**
     * Shows a popover over the given options. On a pick, it first writes the picked option into
     * the row's detail label, so view must be an A1Cell, then calls handler with the index and
     * title.
     */
    private fun showPopoverView(datalist:Array<String>, view: View, handler:(Int, String)->Unit)
    {
        val popver = A1PopoverView(context,datalist)
        popver.showAlert()
        // The handler is set after showAlert returns and only runs for a later pick.
        popver.selectedHandler = { index,title ->
            (view as A1Cell).detailLabel.setText(datalist[index])
            handler(index, title)
        }
    }

    /**
     * Opens a navigation view titled with the clicked row's text and forwards every selection to
     * handler unchanged.
     */
    private fun showNavgationView(tabelData: A1TabelData, title:String, handler:(Int,Int, String)->Unit)
    {
        val navigationView = A1NavgationView(context,tabelData)
        navigationView.navTitleLabel.setText(title)
        navigationView.selectedHandler = {index, value, text ->

            handler(index, value, text)
        }

        val lp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // Added after contentView, so it is drawn above it. Each call adds another instance as a
        // new child.
        addView(navigationView)
    }
}
