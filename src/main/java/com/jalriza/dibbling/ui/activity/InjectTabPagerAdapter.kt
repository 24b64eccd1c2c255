/*
 * Resolves TabPagerAdapter lazily through Koin: construction only stores the component, qualifier
 * and parameter factory, and the actual root-scope lookup happens each time invoke is called.
 */
package com.jalriza.dibbling.ui.activity

import android.content.ComponentCallbacks
import com.jalriza.dibbling.adapter.TabPagerAdapter
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class InjectTabPagerAdapter(
    private val componentCallbacks : ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
    ) : Lambda<TabPagerAdapter>(0), kotlin.jvm.functions.Function0<TabPagerAdapter> {
    /**
     * Parameters are passed as the factory itself, so Koin builds them only if the definition
     * needs them.
     */
    override fun invoke(): TabPagerAdapter = this.componentCallbacks.getKoin().scopeRegistry.rootScope.get(TabPagerAdapter::class, qualifier, parameters)
}
