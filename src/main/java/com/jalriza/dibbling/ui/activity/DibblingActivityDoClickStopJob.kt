/*
 * Sends the stop-play request and suspends until its flow completes, handing each reply to the
 * stop collector with the dialog.
 */
package com.jalriza.dibbling.ui.activity

import com.jalriza.dibbling.ui.ydialog.YDialog

internal object DibblingActivityDoClickStopJob {
    internal suspend fun invokeSuspend( activity: DibblingActivity, alertDialog: YDialog) {
        activity.dibblingViewModel.stopPlay().collect(
            DibblingActivityDoClickStopCollector(
                activity,
                alertDialog
            )
        )
    }
}
