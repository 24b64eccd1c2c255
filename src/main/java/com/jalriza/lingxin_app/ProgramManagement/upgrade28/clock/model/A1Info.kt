/*
 * Describes one table cell: its label, cell type, accessory, an optional list of string choices
 * and a payload of generic type T.
 */
package com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.model

data class A1Info<T>(
    var text: String = "",
    var type: A1CellType = A1CellType.Normal,
    var acessType: A1CellAcessType = A1CellAcessType.None,
    var datalist: List<String>? = null,
    var data: T? = null
)
