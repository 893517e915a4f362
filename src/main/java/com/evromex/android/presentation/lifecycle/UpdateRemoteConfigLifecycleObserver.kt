/*
 * Runs a remote config update each time the owner starts and disposes it when the owner stops. The
 * two callbacks share one CompositeDisposable.
 */
package com.evromex.android.presentation.lifecycle

import a_plugin.AppLogger
import a_plugin.UpdateRemoteConfigUseCase
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.disposables.CompositeDisposable

class UpdateRemoteConfigLifecycleObserver(private val updateRemoteConfigUseCase: UpdateRemoteConfigUseCase) : DefaultLifecycleObserver {
    private val disposables = CompositeDisposable()

    override fun onStop(owner: LifecycleOwner) {
        disposables.clear()
    }

    /**
     * Each call to `onStart` starts a new update; a failure is only logged, not retried here.
     */
    override fun onStart(owner: LifecycleOwner) {
        // Without applySchedulers, the callbacks run on the use case's own thread. If the update
        // is still running at onStop, it is disposed and neither log line fires.
        disposables.add(
            updateRemoteConfigUseCase
                .execute()
                .subscribe(
                    { AppLogger.debug("update remote config successful") },
                    { error -> AppLogger.error("update remote config failed", throwable = error) }
                )
        )
    }
}
