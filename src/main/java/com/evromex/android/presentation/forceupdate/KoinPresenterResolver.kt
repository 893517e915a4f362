/*
 * A callable that, when invoked, asks the Koin container reached through the component for a
 * ForceUpdatePresenter with the qualifier and parameters supplier; the force update screen wraps
 * it in lazy so the lookup waits for first use.
 */
package com.evromex.android.presentation.forceupdate

import a_plugin.ForceUpdatePresenter
import org.koin.core.qualifier.Qualifier

import android.content.ComponentCallbacks

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder

/**
 * Resolves the screen's presenter from the component's dependency container.
 */
class KoinPresenterResolver : () -> Any {
    val component: ComponentCallbacks
    val qualifier: Qualifier?
    val parameters: () -> ParametersHolder

    constructor(component: ComponentCallbacks, qualifier: Qualifier?, parameters: () -> ParametersHolder) {
        this.component = component
        this.qualifier = qualifier
        this.parameters = parameters
    }

    override fun invoke(): Any {
        // The supplier is already typed here, so it goes to Koin without a cast.
        return component.getKoin().get(ForceUpdatePresenter::class, qualifier, parameters)
    }
}
