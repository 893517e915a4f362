package com.evromex.android.profile.presentation.dataprotection

import a_plugin.TrackingErrorHandler
import a_plugin.TrackingPreferenceHandler
import a_plugin.TrackingSavedCallback

import com.evromex.android.foundation.presentation.extensions.applySchedulersCompletable
import io.reactivex.rxjava3.kotlin.subscribeBy

internal fun TrackingPreferenceHandler.toggleTracking(enabled: Boolean) {
    // The disposable goes into the handler's disposables, so clearing them cancels the save. The
    // callback receives the same enabled value that was requested.
    setTrackingUseCase.repository.saveTrackingPreference(enabled)
        .applySchedulersCompletable()
        .subscribeBy(
            onError = TrackingErrorHandler(2),
            onComplete = TrackingSavedCallback(enabled, this, 4)
        )
        .let { disposables.add(it) }
}
