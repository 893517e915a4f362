package com.evromex.android.presentation.home

import a_plugin.HomePresenter
import a_plugin.KoinQualifier
import a_plugin.getKoin

import android.content.ComponentCallbacks

import kotlin.jvm.functions.Function0

/**
 * Resolves the screen's presenter from the component's dependency container.
 */
class KoinPresenterResolver : Function0<Any> {
    val component: ComponentCallbacks
    val qualifier: KoinQualifier?
    val parameters: Function0<*>

    constructor(component: ComponentCallbacks, qualifier: KoinQualifier?, parameters: Function0<*>) {
        // The values are kept as given, and lookup is deferred to invoke.
        this.component = component
        this.qualifier = qualifier
        this.parameters = parameters
    }

    override fun invoke(): Any {
        // Each call queries the container again. A null qualifier selects the unqualified
        // HomePresenter definition.
        return getKoin(component).get(HomePresenter::class, qualifier, parameters)
    }
}
