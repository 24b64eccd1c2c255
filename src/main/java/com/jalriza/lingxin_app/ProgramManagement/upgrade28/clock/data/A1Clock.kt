/*
 * Holds a process-wide clock settings record, created with the defaults a1Value applies, plus an
 * AreaBasic instance.
 */
package com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.data

import com.jalriza.lingxin_app.MySql.AreaBasic
import com.jalriza.lingxin_app.MySql.DClockBasic

object A1Clock {
    var info = DClockBasic().a1Value()
    val base = AreaBasic()
}
