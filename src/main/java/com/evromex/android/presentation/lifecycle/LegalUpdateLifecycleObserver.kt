package com.evromex.android.presentation.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import broadcast.RxBroadcast
import broadcast.urlData
import disposables.CompositeDisposable
import legal.ObserveLegalUpdateUseCase
import logging.AppLog
import reactive.Completable
import subscribers.subscribeBy

class LegalUpdateLifecycleObserver(
    private val rxBroadcast: RxBroadcast,
    private val observeLegalUpdateUseCase: ObserveLegalUpdateUseCase
) :
    DefaultLifecycleObserver {

    private val disposables = CompositeDisposable()

    /**
     * Each start subscribes again and adds to the same container. The subscription is kept until
     * onStop.
     */
    override fun onStart(owner: LifecycleOwner) {
        val legalUpdateDisposable = observeLegalUpdateUseCase.observe()
            .flatMapCompletable { url ->
                if (url.isNotEmpty()) {
                    rxBroadcast.send("com.garrorio.evromex.ACTION_START_WEB_VIEW_FOR_LEGAL_UPDATE", urlData(url))
                } else {
                    Completable.complete()
                }
            }.subscribeBy(
                onError = {
                    AppLog.error(it, "Legal update failed")
                },
                onComplete = {
                    AppLog.debug("Legal update success")
                })
        disposables.add(legalUpdateDisposable)
    }

    override fun onStop(owner: LifecycleOwner) {
        disposables.dispose()
    }
}
