/*
 * Logs the failure through Timber and posts "NETWORK_EXCEPTION" on the default EventBus; nothing
 * is emitted.
 */
package com.jalriza.baselibrary.repository.impl

import kotlinx.coroutines.flow.FlowCollector
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

internal suspend fun FlowCollector<Any?>.fetchDetailsError(
    throwable: Throwable
) {
    Timber.e(throwable, "99009")
    EventBus.getDefault().post("NETWORK_EXCEPTION")
}
