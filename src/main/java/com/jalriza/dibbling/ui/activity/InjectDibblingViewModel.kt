/*
 * Defers resolving DibblingViewModel until invoke runs, using the Koin instance reached through
 * the stored ComponentCallbacks and passing the optional qualifier and parameter factory straight
 * to the lookup.
 */
package com.jalriza.dibbling.ui.activity

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class InjectDibblingViewModel(
    private val componentCallbacks : ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?
) : Lambda<DibblingViewModel>(0), kotlin.jvm.functions.Function0<DibblingViewModel> {
    /**
     * Looks up the root scope, not an activity-bound scope, so the result does not follow this
     * component's lifecycle.
     */
    override fun invoke(): DibblingViewModel = this.componentCallbacks.getKoin().scopeRegistry.rootScope.get(DibblingViewModel::class, qualifier, parameters)
}
