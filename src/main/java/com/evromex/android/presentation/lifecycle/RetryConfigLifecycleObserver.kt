/*
 * Subscribes to the retry configuration stream from each onStart until the matching onStop and
 * logs whether it completed or failed. The class only manages the subscription's lifetime through
 * a CompositeDisposable; the work itself is done by the use case.
 */
package com.evromex.android.presentation.lifecycle

import a_plugin.AppLogger
import a_plugin.ObserveRetryConfigUseCase
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.evromex.android.foundation.presentation.extensions.applySchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy

class RetryConfigLifecycleObserver(private val observeRetryConfigUseCase: ObserveRetryConfigUseCase) :
    DefaultLifecycleObserver {

    private val disposables = CompositeDisposable()

    override fun onStart(owner: LifecycleOwner) {
        // The disposable goes straight into the container, so onStop can cancel a stream that has
        // not yet finished.
        disposables.add(
            observeRetryConfigUseCase.observe()
                .applySchedulers()
                .subscribeBy(
                    onComplete = { AppLogger.debug("retry config updated") },
                    onError = { AppLogger.error("retry config failed", throwable = it) }
                )
        )
    }

    override fun onStop(owner: LifecycleOwner) {
        // clear keeps the container reusable for the next onStart.
        disposables.clear()
    }
}
