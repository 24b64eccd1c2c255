/*
 * Logs a play failure, then posts "NETWORK_EXCEPTION_PLAY" on the default EventBus.
 */
package com.jalriza.baselibrary.repository.impl

import org.greenrobot.eventbus.EventBus
import timber.log.Timber

internal fun playError(e: Throwable) {
    Timber.e(e, "99009")
    EventBus.getDefault().post("NETWORK_EXCEPTION_PLAY")
}
