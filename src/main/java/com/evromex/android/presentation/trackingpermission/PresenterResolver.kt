/*
 * Resolves a TrackingPresenter from the Koin container reachable through a ComponentCallbacks, so
 * that it can be used as a lazy initializer.
 */
package com.evromex.android.presentation.trackingpermission

import a_plugin.TrackingPresenter
import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PresenterResolver(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?): () -> TrackingPresenter {

    /**
     * Qualifier and parameter factory go to Koin unchanged, and either may be null.
     */
    override fun invoke(): TrackingPresenter = callbacks.getKoin().get(TrackingPresenter::class, qualifier, parameters)

}
