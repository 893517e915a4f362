/*
 * Subscribes to legal-update events while the owner is started and, for each non-empty URL
 * emitted, sends a broadcast carrying that URL wrapped in a DetailId. The subscription lives in a
 * CompositeDisposable that onStart fills and onStop clears, so the stream runs only between those
 * two callbacks.
 */
package com.evromex.android.presentation.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import a_plugin.AppLogger
import a_plugin.DetailId
import a_plugin.ObserveLegalUpdateUseCase
import a_plugin.RxBroadcast
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy

class LegalUpdateLifecycleObserver(
    private val rxBroadcast: RxBroadcast,
    private val observeLegalUpdateUseCase: ObserveLegalUpdateUseCase
) :
    DefaultLifecycleObserver {

    private val disposables = CompositeDisposable()

    override fun onStart(owner: LifecycleOwner) {
        val legalUpdateDisposable = observeLegalUpdateUseCase.observe()
            .flatMapCompletable { url ->
                if (url.isNotEmpty()) {
                    rxBroadcast.send("com.garrorio.evromex.ACTION_START_WEB_VIEW_FOR_LEGAL_UPDATE", DetailId(url))
                } else {
                    // An empty URL maps to an already-completed Completable, so no broadcast is
                    // sent and the stream keeps going.
                    Completable.complete()
                }
            }.subscribeBy(
                onError = {
                    AppLogger.error("Legal update failed", throwable = it)
                },
                onComplete = {
                    AppLogger.debug("Legal update success")
                })
        // A failing send ends the whole flatMapCompletable stream, which is then logged in
        // onError.
        disposables.add(legalUpdateDisposable)
    }

    override fun onStop(owner: LifecycleOwner) {
        // clear disposes the current subscription but leaves the container usable, so the next
        // onStart can add a new one.
        disposables.clear()
    }
}
