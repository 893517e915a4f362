package com.evromex.android.presentation.trackingpermission

import android.content.ComponentCallbacks
import injection.KoinResolver
import parameters.InjectionParameters
import qualifier.Qualifier
import tracking.TrackingPermissionPresenter

class PresenterResolver(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> InjectionParameters)?): () -> TrackingPermissionPresenter {

    /**
     * Looks up the presenter in the Koin instance tied to these callbacks, passing the qualifier
     * and parameters on as given.
     */
    override fun invoke(): TrackingPermissionPresenter = KoinResolver.koinOf(callbacks).get(TrackingPermissionPresenter::class, qualifier, parameters)

}
