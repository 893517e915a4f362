package com.evromex.android.presentation.debug

import a_plugin.KoinQualifier
import a_plugin.ViewPresenter2
import a_plugin.getKoin

import android.content.ComponentCallbacks

import kotlin.jvm.functions.Function0

/**
 * Resolves the screen's presenter from the component's dependency container.
 */
class KoinPresenterResolver : Function0<Any> {
    /**
     * The component is captured at construction. Presenter lookup is deferred until invoke.
     */
    val component: ComponentCallbacks
    val qualifier: KoinQualifier?
    val parameters: Function0<*>

    constructor(component: ComponentCallbacks, qualifier: KoinQualifier?, parameters: Function0<*>) {
        this.component = component
        this.qualifier = qualifier
        this.parameters = parameters
    }

    /**
     * Each call queries the container again. The Lazy in ToastActivity limits this to one call. A
     * null qualifier selects the unqualified definition.
     */
    override fun invoke(): Any {
        return getKoin(component).get(ViewPresenter2::class, qualifier, parameters)
    }
}
