package com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.data

import com.jalriza.lingxin_app.MySql.DClockBasic

/**
 * Overwrites every listed field on the receiver and returns the same instance, so it can be
 * chained after construction. Flags are the strings "1" or "0", except dc_yearstyle, which is an
 * Int.
 */
fun DClockBasic.a1Value():DClockBasic {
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
    // This later assignment wins, so fontColor ends as "-65536", not the hex string above.
    fontColor = "-65536"
    fontFamily = "黑体"
    dateFontSize = "40"
    timeFontSize = "16"
    dateShow = "0"
    weekShow = "0"
    timeShow =  "0"
    // These repeat the values set just above, so they do not change the result.
    dateFontSize = "40"
    timeFontSize = "16"
    dateShow = "0"
    weekShow = "0"
    timeShow =  "0"
    layout = "0"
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
    boldSet = "0"
    weekTimeSwap = "1"
    textAlign = "1"
    return this
}
