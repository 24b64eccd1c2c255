/*
 * Lists the kinds of table cell, from plain rows to switches, sliders, headers and segments.
 */
package com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.model

enum class A1CellType {
    Normal,
    Switch,
    Slider,
    View,
    TextView,
    Header,
    Segment
}
