/*
 * Holds a cell's editable state: text, selected index, switch state and slider value, with the
 * switch on and the slider at 16 by default.
 */
package com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.model

data class A1Data(
    var text: String? = null,
    var selectedIndex:Int = 0,
    var switchValue: Boolean = true,
    var sliderValue: Int = 16,
    var value: String? = null
)
