package com.evromex.android.presentation.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import broadcast.RxBroadcast
import extensions.ioToMain
import forceupdate.ObserveForceUpdateUseCase
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.AppLogger

internal class ForceUpdateLifecycleObserver(
    private val rxBroadcast: RxBroadcast,
    private val observeForceUpdateUseCase: ObserveForceUpdateUseCase,
) : DefaultLifecycleObserver {

    private val disposables = CompositeDisposable()

    override fun i(owner: LifecycleOwner) {
        disposables.add(
            observeForceUpdateUseCase()
                .ioToMain()
                .M(::mapForceUpdate)
                .subscribeBy(ErrorLogger::logError, SuccessLogger::logSuccess)
        )
    }

    override fun d(owner: LifecycleOwner) {
        disposables.clear()
    }

    /**
     * false completes at once, so only true sends the force-update broadcast, and success is
     * logged either way.
     */
    private fun mapForceUpdate(isForceUpdate: Boolean): CompletableSource =
        if (isForceUpdate) startForceUpdate() else Completable.complete()

    private fun startForceUpdate() = rxBroadcast.create("com.garrorio.evromex.ACTION_START_FORCE_UPDATE")

    private object ErrorLogger {
        fun logError(throwable: Throwable) = AppLogger.logError(throwable, "check force update failed")
    }

    private object SuccessLogger {
        fun logSuccess() = AppLogger.logInfo("check force update successful")
    }
}
