package com.evromex.android.presentation.forceupdate

import a_plugin.ForceUpdatePresenter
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

    /**
     * All three values are stored unchanged. Resolution happens only when invoke runs.
     */
    constructor(component: ComponentCallbacks, qualifier: KoinQualifier?, parameters: Function0<*>) {
        this.component = component
        this.qualifier = qualifier
        this.parameters = parameters
    }

    override fun invoke(): Any {
        // Each call queries the container again. A null qualifier selects the unqualified
        // ForceUpdatePresenter definition.
        return getKoin(component).get(ForceUpdatePresenter::class, qualifier, parameters)
    }
}
