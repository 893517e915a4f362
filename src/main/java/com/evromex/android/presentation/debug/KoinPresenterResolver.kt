/*
 * A callable that, when invoked, fetches a ViewPresenter2 from the Koin container reached through
 * the given component, passing the optional qualifier and the parameters supplier; screens wrap it
 * in lazy so the lookup waits for first access.
 */
package com.evromex.android.presentation.debug

import org.koin.core.qualifier.Qualifier
import a_plugin.ViewPresenter2
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder

import android.content.ComponentCallbacks


/**
 * Resolves the screen's presenter from the component's dependency container.
 */
class KoinPresenterResolver : Function0<Any> {
    val component: ComponentCallbacks
    val qualifier: Qualifier?
    val parameters: Function0<*>

    constructor(component: ComponentCallbacks, qualifier: Qualifier?, parameters: Function0<*>) {
        this.component = component
        this.qualifier = qualifier
        this.parameters = parameters
    }

    override fun invoke(): Any {
        // The supplier is stored untyped and cast without a check here, so a supplier returning
        // something other than a ParametersHolder fails only when Koin calls it.
        @Suppress("UNCHECKED_CAST")
        return component.getKoin().get(ViewPresenter2::class, qualifier, parameters as () -> ParametersHolder)
    }
}
