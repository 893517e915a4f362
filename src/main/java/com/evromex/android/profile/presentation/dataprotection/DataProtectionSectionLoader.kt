package com.evromex.android.profile.presentation.dataprotection

import a_plugin.AppLogger
import a_plugin.TrackingPreferenceHandler

import com.evromex.android.foundation.presentation.extensions.applySchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy

internal suspend fun TrackingPreferenceHandler.loadTrackingState() {
    // isTrackingEnabled() runs when the single is subscribed, because fromCallable() defers the call.
    // The schedulers decide where it runs and where the result is delivered.
    Single.fromCallable { getTrackingUseCase.repository.isTrackingEnabled() }
        .applySchedulers()
        .subscribeBy(
            onError = { AppLogger.error("tracking preference not loaded", throwable = it) },
            onSuccess = { analyticsConsent.value = it }
        )
        .let { disposables.add(it) }
}
