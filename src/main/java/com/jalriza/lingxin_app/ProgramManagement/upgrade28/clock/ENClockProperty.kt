/*
 * Names list rows by a numeric code. fromInt returns the first constant in declaration order whose
 * code matches, so for a shared code such as 6 it yields CLOCK_DISPLAY, and a value with no match
 * throws NoSuchElementException.
 */
package com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock

public enum class ENClockProperty(val code: Int) {

    HEADER_AREAR_SETTING(0),
    AREAR_SETTING(1),
    HEARDER_CLOCK_SETTING(2),
    CLOCK_TYPE(3),
    CLOCK_TIMEZONE(4),
    CLOCK_FORAMTTER_OR_LAYOUT(5),
    CLOCK_DISPLAY(6),
    CLOCK_FONT(7),
    CLOCK_FONT1(6),

    CLOCK_DIAL_TYPE(8),
    CLOCK_HOUR_TYPE(9),
    CLOCK_MINITE_TYPE(10),
    CLOCK_POINT_COLOR_OR_WEEKSHOWAHEADDATE(11),

    CLOCK_COSTOM_TEXT(12),
    CLOCK_BACKGROUND_COLOR(13),

    CLOCK_2_DATE(7),
    CLOCK_2_WEEK(8),
    CLOCK_2_TIME(9),
    CLOCK_2_LUNAR(10);

    public companion object {
        public fun fromInt(value: Int) = ENClockProperty.values().first { it.code == value }
    }
}
