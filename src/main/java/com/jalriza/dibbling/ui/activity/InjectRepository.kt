/*
 * Supplies the shared Repository on demand: invoke fetches it from Koin's root scope through the
 * held ComponentCallbacks, with the stored qualifier and parameters passed along unchanged.
 */
package com.jalriza.dibbling.ui.activity

import android.content.ComponentCallbacks
import com.jalriza.baselibrary.repository.Repository
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class InjectRepository(
    private val componentCallbacks : ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?
) : Lambda<Repository>(0), kotlin.jvm.functions.Function0<Repository> {
    /**
     * A missing definition surfaces here at call time, not when this object is built.
     */
    override fun invoke(): Repository = this.componentCallbacks.getKoin().scopeRegistry.rootScope.get(Repository::class, qualifier, parameters)
}
