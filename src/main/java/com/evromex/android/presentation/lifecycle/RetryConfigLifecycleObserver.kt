package com.evromex.android.presentation.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import disposables.CompositeDisposable
import logging.AppLog
import reactiveutils.applySchedulers
import retryconfig.ObserveRetryConfigUseCase
import subscribers.subscribeBy

class RetryConfigLifecycleObserver(private val observeRetryConfigUseCase: ObserveRetryConfigUseCase) :
    DefaultLifecycleObserver {

    private val disposables = CompositeDisposable()

    override fun onStart(owner: LifecycleOwner) {
        // The subscription is kept until onStop. Completion and errors are only logged.
        disposables.add(
            observeRetryConfigUseCase.observe()
                .applySchedulers()
                .subscribeBy(
                    onComplete = { AppLog.debug("retry config updated") },
                    onError = { AppLog.error(it, "retry config failed") }
                )
        )
    }

    override fun onStop(owner: LifecycleOwner) {
        disposables.dispose()
    }
}
