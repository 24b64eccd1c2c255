package com.jalriza.dibbling.ui.activity

/**
 * No-op callback: the button press ignores which button was chosen.
 */
internal object DibblingActivityDoClickStopAlertDialog1 : (Int) -> Unit {
    override fun invoke(which: Int) {
    }
}
