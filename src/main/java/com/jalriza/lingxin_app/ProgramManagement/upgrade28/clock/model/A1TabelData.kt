/*
 * Holds a table's list of cells together with an offset, a selected index and a flag for
 * check-style cells.
 */
package com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.model

data class A1TabelData(
    var datalist: List<A1Info<A1Data>> = listOf(),
    var offset:Int = 0,
    var selectedIndex: Int = 0,
    var isCheckCell: Boolean = false
)
