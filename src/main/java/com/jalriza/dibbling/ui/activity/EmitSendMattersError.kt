/*
 * Reports a failure by emitting the pair ("error", -1) to the collector, with log lines before and
 * after.
 */
package com.jalriza.dibbling.ui.activity

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

suspend fun emitSendMattersError(collector: FlowCollector<Pair<String, Int>>, e: Throwable) {
    Timber.tag("9919").d("error: -1")
    collector.emit(Pair("error", -1)); Timber.d("" + e);
}
