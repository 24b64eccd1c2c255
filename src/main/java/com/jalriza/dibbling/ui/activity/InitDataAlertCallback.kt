/*
 * A function object taking an Int position; invoking it does nothing.
 */
package com.jalriza.dibbling.ui.activity

object InitDataAlertCallback : (Int ) -> Unit{
    override fun invoke(position: Int) {

    }

}
