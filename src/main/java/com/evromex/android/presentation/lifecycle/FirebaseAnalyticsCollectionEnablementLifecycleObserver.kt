package com.evromex.android.presentation.lifecycle

import analytics.ObserveGoogleAnalyticsEnabledUseCase
import analytics.UpdateFirebaseAnalyticsEnabledUseCase
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import extensions.ioToMain
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.AppLogger

internal class FirebaseAnalyticsCollectionEnablementLifecycleObserver(
    private val observeGoogleAnalyticsEnabledUseCase: ObserveGoogleAnalyticsEnabledUseCase,
    private val updateFirebaseAnalyticsEnabledUseCase: UpdateFirebaseAnalyticsEnabledUseCase,
) : DefaultLifecycleObserver {

    private val disposables = CompositeDisposable()

    override fun i(owner: LifecycleOwner) {
        // andThen makes the update finish before the flag is passed on, so a logged value has
        // already been applied.
        disposables.add(
            observeGoogleAnalyticsEnabledUseCase()
                .u()
                .I { enabled ->
                    updateFirebaseAnalyticsEnabledUseCase().andThen(Observable.just(enabled))
                }
                .ioToMain()
                .subscribeBy(ErrorLogger::logError, onNext = EnablementLogger::logEnabled)
        )
    }

    override fun d(owner: LifecycleOwner) {
        // clear, not dispose, so the observer can subscribe again on the next i.
        disposables.clear()
    }

    private object ErrorLogger {
        fun logError(throwable: Throwable) = AppLogger.logError(
            throwable,
            "Firebase Analytics enablement observing failed",
        )
    }

    private object EnablementLogger {
        fun logEnabled(enabled: Boolean) =
            AppLogger.logInfo("Firebase Analytics enablement updated for Google Analytics enabled=$enabled")
    }
}
