/*
 * Produces a TemplateFragment from Koin's root scope when invoked, letting the caller hold a cheap
 * function and pay for the lookup only when the fragment is first needed.
 */
package com.jalriza.dibbling.ui.activity

import android.content.ComponentCallbacks
import com.jalriza.dibbling.ui.fragment.template.TemplateFragment
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class InjectTemplateFragment(
    private val componentCallbacks : ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Lambda<TemplateFragment>(0), kotlin.jvm.functions.Function0<TemplateFragment> {
    /**
     * Whether repeated calls share one fragment or get new ones is decided by the Koin definition,
     * not here.
     */
    override fun invoke(): TemplateFragment = this.componentCallbacks.getKoin().scopeRegistry.rootScope.get(TemplateFragment::class, qualifier, parameters)
}
