/*
 * Ties a remote config experiment update to the owner's start and stop. onStart subscribes to the
 * update use case and stores the subscription in disposables, and onStop clears it. reset returns
 * the reset use case's Completable for the caller to subscribe.
 */
package com.evromex.android.presentation.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import a_plugin.AppLogger
import a_plugin.ResetRemoteConfigExperimentUseCase
import a_plugin.ResettableExperiment
import a_plugin.UpdateRemoteConfigExperimentUseCase
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy

class UpdateRemoteConfigExperimentLifecycleObserver(
    private val updateRemoteConfigExperimentUseCase: UpdateRemoteConfigExperimentUseCase,
    private val resetRemoteConfigExperimentUseCase: ResetRemoteConfigExperimentUseCase
) : DefaultLifecycleObserver, ResettableExperiment {
    private val disposables = CompositeDisposable()

    /**
     * clear() disposes any running update but leaves the container usable, so a later onStart can
     * add to it again.
     */
    override fun onStop(owner: LifecycleOwner) {
        disposables.clear()
    }

    override fun onStart(owner: LifecycleOwner) {
        // No applySchedulers is applied here, so the log callbacks run on whatever thread the use
        // case's completable finishes on.
        disposables.add(
            updateRemoteConfigExperimentUseCase
                .execute()
                .subscribeBy(
                    { error -> AppLogger.error("firebase experiment remote config update failed", throwable = error) },
                    { AppLogger.debug("firebase experiment remote config updated") }
                )
        )
    }

    /**
     * Returns the reset use case's result as is; this class does not subscribe to it here, unlike
     * the update in `onStart`.
     */
    override fun reset(): Completable {
        return resetRemoteConfigExperimentUseCase.execute()
    }
}
