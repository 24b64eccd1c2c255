/*
 * Dialog callback that ignores the selected button index entirely.
 */
package com.jalriza.dibbling.ui.activity

internal object DibblingActivityDeleteMatterDialogCallback : (Int) -> Unit {
    override fun invoke(which: Int) {

    }

}
