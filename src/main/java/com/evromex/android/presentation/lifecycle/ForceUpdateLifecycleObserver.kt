/*
 * On each start, watches whether a forced update is required. When it is, the start-force-update
 * action is broadcast through RxBroadcast. Each boolean from the use case becomes a Completable,
 * and false contributes nothing. The subscription is cleared on stop.
 */
package com.evromex.android.presentation.lifecycle

import a_plugin.AppLogger
import a_plugin.ObserveForceUpdateUseCase
import a_plugin.RxBroadcast
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.evromex.android.foundation.presentation.extensions.applySchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy

internal class ForceUpdateLifecycleObserver(
    private val rxBroadcast: RxBroadcast,
    private val observeForceUpdateUseCase: ObserveForceUpdateUseCase,
) : DefaultLifecycleObserver {

    private val disposables = CompositeDisposable()

    override fun onStart(owner: LifecycleOwner) {
        disposables.add(
            observeForceUpdateUseCase()
                .applySchedulers()
                .flatMapCompletable(::mapForceUpdate)
                .subscribeBy(ErrorLogger::logError, SuccessLogger::logSuccess)
        )
    }

    override fun onStop(owner: LifecycleOwner) {
        disposables.clear()
    }

    /**
     * true sends the broadcast; false returns an already-completed Completable.
     */
    private fun mapForceUpdate(isForceUpdate: Boolean): CompletableSource =
        if (isForceUpdate) startForceUpdate() else Completable.complete()

    private fun startForceUpdate() = rxBroadcast.send("com.garrorio.evromex.ACTION_START_FORCE_UPDATE")

    private object ErrorLogger {
        fun logError(throwable: Throwable) = AppLogger.error("check force update failed", throwable = throwable)
    }

    private object SuccessLogger {
        fun logSuccess() = AppLogger.info("check force update successful")
    }
}
