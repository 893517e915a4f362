/*
 * Saves the tracking preference through the repository. analyticsConsent is set to the new value
 * only after the save completes. On error the failure is logged and the value is left unchanged,
 * and the subscription is kept in disposables.
 */
package com.evromex.android.profile.presentation.dataprotection

import a_plugin.AppLogger
import a_plugin.TrackingPreferenceHandler

import com.evromex.android.foundation.presentation.extensions.applySchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy

internal fun TrackingPreferenceHandler.toggleTracking(enabled: Boolean) {
    setTrackingUseCase.repository.setTrackingPreference(enabled)
        .applySchedulers()
        .subscribeBy(
            onError = { AppLogger.error("tracking preference not saved", throwable = it) },
            onComplete = { analyticsConsent.value = enabled }
        )
        .let { disposables.add(it) }
}
