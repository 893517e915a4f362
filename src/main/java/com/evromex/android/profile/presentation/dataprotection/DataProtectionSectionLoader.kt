package com.evromex.android.profile.presentation.dataprotection

import a_plugin.RxSingle
import a_plugin.TrackingErrorHandler
import a_plugin.TrackingPreferenceHandler
import a_plugin.TrackingStateCallback

import com.evromex.android.foundation.presentation.extensions.applySchedulersSingle
import io.reactivex.rxjava3.kotlin.subscribeBy

internal suspend fun TrackingPreferenceHandler.loadTrackingState() {
    // isTrackingEnabled() runs right away on the calling thread, because just() takes a value that
    // is already computed. The schedulers only change where the result is delivered.
    RxSingle.just(getTrackingUseCase.repository.isTrackingEnabled())
        .applySchedulersSingle()
        .subscribeBy(
            onError = TrackingErrorHandler(1),
            onSuccess = TrackingStateCallback(this, 14)
        )
        .let { disposables.add(it) }
}
