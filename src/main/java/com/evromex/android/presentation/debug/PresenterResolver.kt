/*
 * Supplies the lazy initializer for the debug menu presenter: when invoked, it asks the
 * component's Koin instance for a DebugMenuPresenter.
 */
package com.evromex.android.presentation.debug

import a_plugin.DebugMenuPresenter
import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder

import android.content.ComponentCallbacks

// Resolves the presenter from the scope of the given component.
class PresenterResolver(
    val callbacks: ComponentCallbacks,
    val qualifier: Qualifier?,
    val parameters: () -> Any?,
) : () -> DebugMenuPresenter {
    override fun invoke(): DebugMenuPresenter {
        // The parameters lambda is cast without a check, so it has to return a ParametersHolder.
        @Suppress("UNCHECKED_CAST")
        return callbacks.getKoin().get(DebugMenuPresenter::class, qualifier, parameters as () -> ParametersHolder)
    }
}
