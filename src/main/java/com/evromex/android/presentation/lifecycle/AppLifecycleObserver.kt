package com.evromex.android.presentation.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import broadcast.RxBroadcast
import broadcast.forceSyncExtras
import extensions.observeOnMain
import io.reactivex.rxjava3.disposables.CompositeDisposable
import logging.AppLogger

internal class AppLifecycleObserver(private val actionHandlers: List<RxBroadcast.ActionHandler>) :
    DefaultLifecycleObserver {

    private val disposables = CompositeDisposable()

    /**
     * Every call adds a new subscription; it lives until d clears the container.
     */
    override fun i(owner: LifecycleOwner) {
        disposables.add(
            broadcast().create("com.garrorio.evromex.ACTION_TRIGGER_SYNC_ALL", forceSyncExtras(false))
                .observeOnMain()
                .subscribe({ logSyncSuccess() }, { logSyncFailure(it) })
        )
    }

    override fun d(owner: LifecycleOwner) {
        // clear disposes the current subscriptions but keeps the container usable, so a later i
        // can subscribe again.
        disposables.clear()
    }

    /**
     * A new RxBroadcast is built per call from the same handler list.
     */
    private fun broadcast() = RxBroadcast(actionHandlers, null)

    private fun logSyncSuccess() = AppLogger.logInfo("trigger sync all success")

    private fun logSyncFailure(throwable: Throwable) = AppLogger.logError(throwable, "trigger sync all failed")
}
