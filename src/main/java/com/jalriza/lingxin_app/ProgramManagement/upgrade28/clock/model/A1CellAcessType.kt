/*
 * Marks which accessory a table cell shows: none, an indicator or a check.
 */
package com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.model

enum class A1CellAcessType{
    None,
    Indicator,
    Check
}
