/*
 * Keeps Firebase Analytics collection in step with the Google Analytics enabled setting while the
 * owner is started. onStart subscribes to the setting's stream and drops repeated values. For each
 * new value it runs the update use case, then re-emits the value for logging. onStop disposes the
 * subscription, so each start opens a fresh one.
 */
package com.evromex.android.presentation.lifecycle

import a_plugin.AppLogger
import a_plugin.ObserveGoogleAnalyticsEnabledUseCase
import a_plugin.UpdateFirebaseAnalyticsEnabledUseCase
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.evromex.android.foundation.presentation.extensions.applySchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy

internal class FirebaseAnalyticsCollectionEnablementLifecycleObserver(
    private val observeGoogleAnalyticsEnabledUseCase: ObserveGoogleAnalyticsEnabledUseCase,
    private val updateFirebaseAnalyticsEnabledUseCase: UpdateFirebaseAnalyticsEnabledUseCase,
) : DefaultLifecycleObserver {

    private val disposables = CompositeDisposable()

    override fun onStart(owner: LifecycleOwner) {
        disposables.add(
            observeGoogleAnalyticsEnabledUseCase()
                .distinctUntilChanged()
                .flatMap { enabled ->
                    updateFirebaseAnalyticsEnabledUseCase().andThen(Observable.just(enabled))
                }
                .applySchedulers()
                .subscribeBy(ErrorLogger::logError, onNext = EnablementLogger::logEnabled)
        )
    }

    override fun onStop(owner: LifecycleOwner) {
        disposables.clear()
    }

    private object ErrorLogger {
        fun logError(throwable: Throwable) = AppLogger.error(
            "Firebase Analytics enablement observing failed",
            throwable = throwable,
        )
    }

    private object EnablementLogger {
        fun logEnabled(enabled: Boolean) =
            AppLogger.info("Firebase Analytics enablement updated for Google Analytics enabled=$enabled")
    }
}
