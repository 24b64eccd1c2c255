/*
 * Groups SysInfo entries with Heartinfo entries in two reassignable, non-null list properties.
 */
package com.jalriza.baselibrary.bean.about

data class Data(
    var sysInfoList:List<SysInfo>,
    var baseInfoList:List<Heartinfo>

)
