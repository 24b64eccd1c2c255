/*
 * Wraps a Koin lookup of an ArrayAdapter as a no-argument function, so it can be resolved on first
 * use; the Koin instance comes from the held ComponentCallbacks.
 */
package com.jalriza.dibbling.ui.activity

import android.content.ComponentCallbacks
import android.widget.ArrayAdapter
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class InjectArrayAdapter(
    private val componentCallbacks : ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Lambda<ArrayAdapter<*>>(0), kotlin.jvm.functions.Function0<ArrayAdapter<*>> {
    /**
     * Each call repeats the root-scope lookup; whether it gives a fresh object depends on how the
     * type is declared in Koin.
     */
    override fun invoke(): ArrayAdapter<*> = this.componentCallbacks.getKoin().scopeRegistry.rootScope.get(ArrayAdapter::class, qualifier, parameters)
}
