/*
 * Start hook for the send flow; it only logs and never emits.
 */
package com.jalriza.dibbling.ui.activity

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class SendMattersOnStart {
    suspend operator fun invoke(collector: FlowCollector<Pair<String, Int>>) {
        Timber.d("onStart")
    }
}
