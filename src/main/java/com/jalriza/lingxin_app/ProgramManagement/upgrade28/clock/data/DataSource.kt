/*
 * Supplies the labels, option lists and row descriptors that the clock settings screens display,
 * turning fields of the shared A1Clock.info record into A1Info<A1Data> cells. Each list is rebuilt
 * on every call, so it reflects A1Clock.info as it stands at that moment, and nothing here writes
 * back to it. String fields are parsed into selected indices, slider values and switch states.
 * Several lists line up by index with the formatter and time-zone arrays further down. Labels come
 * from string resources through aText, font names come from the app database, and a1Value seeds a
 * DClockBasic with default values.
 */
package com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.data

import android.content.Context

import com.jalriza.lingxin_app.MyApplication
import com.jalriza.lingxin_app.MySql.DClockBasic
import com.jalriza.lingxin_app.MySql.FontLibraryBasic
import com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.model.A1CellAcessType
import com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.model.A1CellType
import com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.model.A1Data
import com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.model.A1Info
import com.jalriza.lingxin_app.R
import com.jalriza.lingxin_app.bean.Font

import org.xutils.ex.DbException
import org.xutils.x

/**
 * Needs a Context whose applicationContext is a MyApplication, because fontList casts it; every
 * label lookup also goes through this context.
 */
class DataSource(private val context: Context){

    /**
     * The blank strings at positions 1 and 3 keep those slots empty, so the labels from
     * clock_timezone onward sit at fixed indices 4 through 13.
     */
    fun clockPropertys():Array<String> = arrayOf(
            aText(R.string.area_setting),
            "",
            aText(R.string.Clocksetting),
            "",
            aText(R.string.clock_timezone),
            aText(R.string.clock_formatter),
            aText(R.string.clock_display),
            aText(R.string.font_setting),
            aText(R.string.diag_type),
            aText(R.string.hour_type),
            aText(R.string.minite_type),
            aText(R.string.point_color),
            aText(R.string.custom_text),
            aText(R.string.background_color)
    )

    /**
     * Uses the same blank slots as clockPropertys, but its entries from index 5 on list layout,
     * date, week, time and lunar options.
     */
    fun clockPropertys2():Array<String> = arrayOf(
            aText(R.string.area_setting),
            "",
            aText(R.string.Clocksetting),
            "",
            aText(R.string.clock_timezone),
            aText(R.string.layout),
            aText(R.string.font_setting),
            aText(R.string.date),
            aText(R.string.week),
            aText(R.string.time),
            aText(R.string.clock_lunar),
            aText(R.string.clock_week_show_ahead),
            aText(R.string.custom_text),
            aText(R.string.background_color)
    )



    /**
     * Entries pair by index with timeZoneValue; for example, a1Value stores timeZone "4" together
     * with timeZoneValue "480", which is timeZoneValue()[4].
     */
    fun timeZones():Array<String> = arrayOf(
            aText(R.string.timezone_1),
            aText(R.string.timezone_2),
            aText(R.string.timezone_3),
            aText(R.string.timezone_4),
            aText(R.string.timezone_5),
            aText(R.string.timezone_6),
            aText(R.string.timezone_7)
    )

    /**
     * These are fixed pattern strings, not resources, so they show the same text in every locale.
     */
    fun dateFormatter():Array<String> = arrayOf(
            "YYYY年MM月DD日",
            "YYYY-MM-DD",
            "MM/DD/YYYY"
    )

    /**
     * Reads every FontLibraryBasic row and returns their font names. If the query throws
     * DbException or findAll yields null, it falls back to Font.getFontNameList(); an empty table
     * gives an empty list, not the fallback.
     */
    fun fontList():List<String>? {
        // Throws ClassCastException if the application object is not a MyApplication.
        val application = context.applicationContext as MyApplication
        val getDb = x.getDb(application.daoConfig)
        var result = try{
            getDb.selector(FontLibraryBasic::class.java).findAll()
        }catch (e: DbException){
            e.printStackTrace()
            null
        }

        return result?.map { it.font }?:Font.getFontNameList()
    }

    fun clockShapeList():Array<String> = arrayOf(
            aText(R.string.shape_round),
            aText(R.string.shape_react)
    )

    /**
     * Builds the font picker, size slider, colour cell and bold switch. fontList() runs twice,
     * once for the choices and once to find the saved font, so the database is queried two times
     * per call. The selected index is the position of fontFamily in that list: 0 when fontFamily
     * is null, and -1 when the name is absent, since the elvis only catches null. The slider
     * parses dateFontSize and defaults to 12 when it is null. With the a1Value defaults it reads
     * 40, and non-numeric text throws NumberFormatException. The switch is on only when boldSet is
     * exactly "1".
     */
    fun fontSetting():List<A1Info<A1Data>> = listOf(
            A1Info(
                    text = aText(R.string.Fonts),
                    type = A1CellType.Normal,
                    acessType = A1CellAcessType.Indicator,
                    datalist = fontList(),
                    data = A1Data(selectedIndex = A1Clock.info.fontFamily?.let { fontList()?.indexOf(it) }?:0)
            ),
            A1Info(
                    text = aText(R.string.clock_font_size),
                    type = A1CellType.Slider,
                    data = A1Data(sliderValue =
                    (A1Clock.info.dateFontSize?:"12").toInt())
            ),
            A1Info(
                    text = aText(R.string.colour),
                    type = A1CellType.View,
                    acessType = A1CellAcessType.Indicator,
                    data = A1Data()
            ),
            A1Info(
                    text = aText(R.string.clock_bold),
                    type = A1CellType.Switch,
                    data = A1Data(switchValue = A1Clock.info.boldSet == "1")
                    )
    )

    /**
     * Works like fontSetting, except that an alignment segment replaces the colour row and comes
     * after the bold switch. textAlign indexes the left, center and right labels, so a1Value's "1"
     * selects center and a null textAlign selects left.
     */
    fun diagClock_fontSetting():List<A1Info<A1Data>> = listOf(
            A1Info(
                    text = aText(R.string.Fonts),
                    type = A1CellType.Normal,
                    acessType = A1CellAcessType.Indicator,
                    datalist = fontList(),
                    data = A1Data(selectedIndex = A1Clock.info.fontFamily?.let { fontList()?.indexOf(it) }?:0)
            ),
            A1Info(
                    text = aText(R.string.clock_font_size),
                    type = A1CellType.Slider,
                    data = A1Data(sliderValue =
                    (A1Clock.info.dateFontSize?:"12").toInt())
            ),
            A1Info(
                    text = aText(R.string.clock_bold),
                    type = A1CellType.Switch,
                    data = A1Data(switchValue = A1Clock.info.boldSet == "1")
            ),
            A1Info(
                    text = aText(R.string.text_aligent),
                    type = A1CellType.Segment,
                    acessType = A1CellAcessType.Indicator,
                    datalist = listOf(
                            aText(R.string.text_aligent_left),
                            aText(R.string.text_aligent_center),
                            aText(R.string.text_aligent_right)
                    ),
                    data = A1Data(selectedIndex = (A1Clock.info.textAlign?:"0").toInt())
            )
    )

    /**
     * Builds the hour-mark rows. hourMarkType indexes the four shape labels, so the default "3"
     * selects the clock_number entry. toList(51) yields "0" to "50", and each item equals its own
     * index, so hourMarkSize "42" selects the item "42". The colour cell passes hourMarkColor
     * through unparsed.
     */
    fun pointInfoList():List<A1Info<A1Data>> = listOf(
            A1Info(
                    text = aText(R.string.point_shape),
                    type = A1CellType.Normal,
                    acessType = A1CellAcessType.Indicator,
                    datalist = listOf(
                            aText(R.string.shape_round),
                            aText(R.string.shape_react),
                            aText(R.string.diamond),
                            aText(R.string.clock_number)
                    ),
                    data = A1Data(selectedIndex = (A1Clock.info.hourMarkType?:"0").toInt())
            ),
            A1Info(
                    text = aText(R.string.point_size),
                    type = A1CellType.Normal,
                    acessType = A1CellAcessType.Indicator,
                    datalist = toList(51),
                    data = A1Data(selectedIndex = (A1Clock.info.hourMarkSize?:"0").toInt())
            ),
            A1Info(
                    text = aText(R.string.colour),
                    type = A1CellType.View,
                    acessType = A1CellAcessType.Indicator,
                    data = A1Data(value = A1Clock.info.hourMarkColor)
            )
    )

    /**
     * Works like pointInfoList, with only three shapes and sizes "0" to "25" from toList(26).
     * Stored values should stay within 0 to 2 for the type and 0 to 25 for the size; the default
     * "20" selects item "20".
     */
    fun minite_pointInfoList():List<A1Info<A1Data>> = listOf(
            A1Info(
                    text = aText(R.string.point_shape),
                    type = A1CellType.Normal,
                    acessType = A1CellAcessType.Indicator,
                    datalist = listOf(
                            aText(R.string.shape_round),
                            aText(R.string.shape_react),
                            aText(R.string.diamond)
                    ),
                    data = A1Data(selectedIndex = (A1Clock.info.minuteMarkType?:"0").toInt())
            ),
            A1Info(
                    text = aText(R.string.point_size),
                    type = A1CellType.Normal,
                    acessType = A1CellAcessType.Indicator,
                    datalist = toList(26),
                    data = A1Data(selectedIndex = (A1Clock.info.minuteMarkSize?:"0").toInt())
            ),
            A1Info(
                    text = aText(R.string.colour),
                    type = A1CellType.View,
                    acessType = A1CellAcessType.Indicator,
                    data = A1Data(value = A1Clock.info.minuteMarkColor)
            )
    )


    /**
     * Gives one colour cell per clock hand, each carrying its stored colour string as value.
     */
    fun pointList():List<A1Info<A1Data>> = listOf(
            A1Info(
                    text = aText(R.string.point_hour),
                    type = A1CellType.View,
                    acessType = A1CellAcessType.Indicator,
                    data = A1Data(value = A1Clock.info.hourColor)
            ),
            A1Info(
                    text = aText(R.string.point_minite),
                    type = A1CellType.View,
                    acessType = A1CellAcessType.Indicator,
                    data = A1Data(value = A1Clock.info.minuteColor)
            ),
            A1Info(
                    text = aText(R.string.point_second),
                    type = A1CellType.View,
                    acessType = A1CellAcessType.Indicator,
                    data = A1Data(value = A1Clock.info.secondColor)
            )
    )

    /**
     * The TextView cell carries the custom text string in value, not a colour.
     */
    fun customTextList():List<A1Info<A1Data>> = listOf(
            A1Info(
                    text = "",
                    type = A1CellType.TextView,
                    data = A1Data(value = A1Clock.info.text)
            ),
            A1Info(
                    text = aText(R.string.clock_font_size),
                    type = A1CellType.Slider,
                    data = A1Data(sliderValue = (A1Clock.info.textSize?:"0").toInt())
            ),
            A1Info(
                    text = aText(R.string.colour),
                    type = A1CellType.View,
                    acessType = A1CellAcessType.Indicator,
                    data = A1Data(value = A1Clock.info.textColor)
            ),
            A1Info(
                    text = aText(R.string.clock_bold),
                    type = A1CellType.Switch,
                    data = A1Data(
                            switchValue = A1Clock.info.textBold == "1"
                    )
            )
    )

    /**
     * Keeps only the text cell and its colour, with no size slider or bold switch.
     */
    fun diag_customTextList():List<A1Info<A1Data>> = listOf(
            A1Info(
                    text = "",
                    type = A1CellType.TextView,
                    data = A1Data(value = A1Clock.info.text)
            ),
            A1Info(
                    text = aText(R.string.colour),
                    type = A1CellType.View,
                    acessType = A1CellAcessType.Indicator,
                    data = A1Data(value = A1Clock.info.textColor)
            )
    )

    /**
     * The switch is on when dateShow is "0", so "0" means shown. Cells 1 and 3 are section
     * headers. Rows 4 to 11 hold the eight diagDateFormatter samples in array order, so a row's
     * list position minus 4 is its format index; for example, row 6 is "YYYY-MM-DD", index 2.
     * These sample rows rely on A1Info's default type and data.
     */
    fun dateStyleList():List<A1Info<A1Data>> = listOf(
            A1Info(
                    text = aText(R.string.display_date),
                    type = A1CellType.Switch,
                    data = A1Data(switchValue = A1Clock.info.dateShow == "0")
            ),
            A1Info(
                    text = aText(R.string.colour),
                    type = A1CellType.Header
            ),
            A1Info(
                    text = aText(R.string.colour),
                    type = A1CellType.View,
                    acessType = A1CellAcessType.Indicator,
                    data = A1Data(value = A1Clock.info.dateColor)
            ),
            A1Info(
                    text = aText(R.string.Displaystyle),
                    type = A1CellType.Header
            ),
            A1Info(
                    text = diagDateFormatter()[0]
            ),
            A1Info(
                    text = diagDateFormatter()[1]
            ),
            A1Info(
                    text = diagDateFormatter()[2]
            ),
            A1Info(
                    text = diagDateFormatter()[3]
            ),
            A1Info(
                    text = diagDateFormatter()[4]
            ),
            A1Info(
                    text = diagDateFormatter()[5]
            ),
            A1Info(
                    text = diagDateFormatter()[6]
            ),
            A1Info(
                    text = diagDateFormatter()[7]
            )


    )

    /**
     * Follows the same layout as dateStyleList: weekShow "0" turns the switch on, and rows 4 to 6
     * map to diagWeekFormatter indices 0 to 2.
     */
    fun weekStyleList():List<A1Info<A1Data>> = listOf(
            A1Info(
                    text = aText(R.string.display_week),
                    type = A1CellType.Switch,
                    data = A1Data(switchValue = A1Clock.info.weekShow == "0")
            ),
            A1Info(
                    text = aText(R.string.colour),
                    type = A1CellType.Header
            ),
            //color
            A1Info(
                    text = aText(R.string.colour),
                    type = A1CellType.View,
                    acessType = A1CellAcessType.Indicator,
                    data = A1Data(value = A1Clock.info.weekColor)
            ),
            //diag
            A1Info(
                    text = aText(R.string.Displaystyle),
                    type = A1CellType.Header
            ),
            A1Info(
                    text = diagWeekFormatter()[0]
            ),
            A1Info(
                    text = diagWeekFormatter()[1]
            ),
            A1Info(
                    text = diagWeekFormatter()[2]
            )
    )

    /**
     * timeShow "0" turns the switch on, and rows 4 to 9 map to diagTimeFormatter indices 0 to 5.
     */
    fun timeStyleList():List<A1Info<A1Data>> = listOf(
            //swich
            A1Info(
                    text = aText(R.string.display_time),
                    type = A1CellType.Switch,
                    data = A1Data(switchValue = A1Clock.info.timeShow == "0")
            ),
            //color
            A1Info(
                    text = aText(R.string.colour),
                    type = A1CellType.Header
            ),
            A1Info(
                    text = aText(R.string.colour),
                    type = A1CellType.View,
                    acessType = A1CellAcessType.Indicator,
                    data = A1Data(value = A1Clock.info.timeColor)
            ),
            //diag
            A1Info(
                    text = aText(R.string.Displaystyle),
                    type = A1CellType.Header
            ),
            A1Info(
                    text = diagTimeFormatter()[0]
            ),
            A1Info(
                    text = diagTimeFormatter()[1]
            ),
            A1Info(
                    text = diagTimeFormatter()[2]
            ),
            A1Info(
                    text = diagTimeFormatter()[3]
            ),
            A1Info(
                    text = diagTimeFormatter()[4]
            ),
            A1Info(
                    text = diagTimeFormatter()[5]
            )
    )
    /**
     * Has only a switch driven by lunarShow "0", a header and a colour row; lunar display offers
     * no format choices here.
     */
    fun lunarStyleList():List<A1Info<A1Data>> = listOf(
            //swich
            A1Info(
                    text = aText(R.string.display_lunar),
                    type = A1CellType.Switch,
                    data = A1Data(switchValue = A1Clock.info.lunarShow == "0")
            ),
            //color
            A1Info(
                    text = aText(R.string.colour),
                    type = A1CellType.Header
            ),
            A1Info(
                    text = aText(R.string.colour),
                    type = A1CellType.View,
                    acessType = A1CellAcessType.Indicator,
                    data = A1Data(value = A1Clock.info.lunarColor)
            )
    )


    /**
     * Sample strings shown as display-style choices; their order fixes which format index each row
     * of dateStyleList stands for.
     */
    fun diagDateFormatter():Array<String> = arrayOf(
            "YYYY年MM月DD日",
            "MM月DD日",
            "YYYY-MM-DD",
            "YYYY/MM/DD",
            "MM/DD/YYYY",
            "DD/MM/YYYY",
            "Jan.DD,YYYY",
            "DD Jan.YYYY"
    )

    /**
     * Week display samples, in the same order as the format rows of weekStyleList.
     */
    fun diagWeekFormatter():Array<String> = arrayOf(
            "星期一",
            "Mon.",
            "Monday"
    )

    /**
     * Time display samples, in the same order as the format rows of timeStyleList.
     */
    fun diagTimeFormatter():Array<String> = arrayOf(
            "HH时mm分ss秒",
            "HH時mm分ss秒",
            "HH:mm:ss",
            "上午/下午 HH时mm分ss秒",
            "上午/下午 HH時mm分ss秒",
            "HH:mm:ss AM/PM"
    )

    /**
     * Holds seven values, one per timeZones() entry at the same index, so both arrays must keep
     * the same length and order.
     */
    fun timeZoneValue(): Array<String> = arrayOf("300","0","0","420","480","480","480")

    /**
     * Resolves a string resource through the context, which throws Resources.NotFoundException for
     * an unknown id.
     */
    fun aText(id:Int):String = context.getString(id)

    /**
     * Returns the decimal strings "0" up to value-1, so toList(3) gives "0", "1", "2"; zero or
     * negative input gives an empty list.
     */
    fun toList(value: Int): List<String> {
        val list = mutableListOf<String>()
        if (value>0){
            for (x in 0..value-1){
                list.add("$x")
            }
        }

        return list
    }



}

/**
 * Overwrites the receiver's fields with default settings and returns the same instance, so it can
 * be chained from the constructor as A1Clock does.
 */
fun DClockBasic.a1Value():DClockBasic {
    // Weekday names for the week display, Monday through Sunday.
    dc_weeklang_mon = "星期一"
    dc_weeklang_tue = "星期二"
    dc_weeklang_wed = "星期三"
    dc_weeklang_thu = "星期四"
    dc_weeklang_fri = "星期五"
    dc_weeklang_sat = "星期六"
    dc_weeklang_sun = "星期日"
    dc_showitem_ly = ""
    dc_showitem_lm = ""
    dc_showitem_ld = ""
    dc_differ_type = "1"
    dc_showitem_day = "1"
    dc_showitem_hour = "1"
    dc_showitem_minute = "1"
    dc_showitem_month = "1"
    dc_showitem_second = "1"
    dc_showitem_week = "1"
    dc_showitem_year = "1"
    dc_yearstyle = 1
    clockType = "0"
    fontColor = "#FF6363"
    fontColor = "-65536"
    fontFamily = "黑体"
    dateFontSize = "40"
    timeFontSize = "16"
    // The show flags use "0" for visible, matching the style lists, where the switch is on only
    // for "0".
    dateShow = "0"
    weekShow = "0"
    timeShow =  "0"
    dateFontSize = "40"
    timeFontSize = "16"
    dateShow = "0"
    weekShow = "0"
    timeShow =  "0"
    layout = "0"
    // timeZone "4" picks the fifth timeZones entry, and its paired value in timeZoneValue is this
    // "480".
    timeZoneValue = "480"
    timeZone = "4"
    clockFormat = "0"
    dialType = "0"
    dateFormat = "0"
    dateColor =  "#ff0000"
    weekFormat =  "0"
    weekColor =   "#ff0000"
    timeFormat = "0"
    timeColor = "#ff0000"
    lunarColor = "#ff0000"
    yearShow = "0"
    monthShow = "0"
    dayShow = "0"
    lunarShow = "0"
    // hourMarkType 3 is the clock_number shape in pointInfoList, and size 42 lies within the 0 to
    // 50 range of its picker.
    hourMarkType = "3"
    hourMarkSize = "42"
    hourMarkColor = "#00B8FB"
    minuteMarkType = "0"
    minuteMarkSize = "20"
    minuteMarkType = "0"
    minuteMarkColor = "#ffffff"
    hourColor=  "#FF6363"
    minuteColor = "#38B0DE"
    secondColor = "#FFFFFF"
    textColor = "#7F7F7F"
    textSize = "40"
    textBold = "0"
    // boldSet "0" leaves the bold switch off, because only "1" turns it on.
    boldSet = "0"
    weekTimeSwap = "1"
    // textAlign "1" selects the center alignment label in diagClock_fontSetting.
    textAlign = "1"
    return this
}
