/*
 * A callable that, when invoked, asks the Koin container reached through the component for a
 * HomePresenter with the given qualifier and parameters supplier; the home screen wraps it in a
 * synchronized lazy, so a successful lookup happens once.
 */
package com.evromex.android.presentation.home

import a_plugin.HomePresenter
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
        // Koin calls the supplier during this lookup, so the parameters are built only when the
        // presenter is first needed.
        return component.getKoin().get(HomePresenter::class, qualifier, parameters)
    }
}
