package com.evromex.android.presentation.lifecycle

import a_plugin.RecipeActionListener
import a_plugin.RxBroadcast
import a_plugin.SyncScopeConfig
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber

internal class AppLifecycleObserver(private val actionHandlers: MutableList<RecipeActionListener>) :
    DefaultLifecycleObserver {

    private val disposables = CompositeDisposable()

    /**
     * Every call adds a new subscription; it lives until onStop clears the container.
     */
    override fun onStart(owner: LifecycleOwner) {
        disposables.add(
            broadcast().send("com.garrorio.evromex.ACTION_TRIGGER_SYNC_ALL", SyncScopeConfig(flag = false))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ logSyncSuccess() }, { logSyncFailure(it) })
        )
    }

    override fun onStop(owner: LifecycleOwner) {
        // clear disposes the current subscriptions but keeps the container usable, so a later
        // onStart can subscribe again.
        disposables.clear()
    }

    /**
     * A new RxBroadcast is built per call from the same handler list.
     */
    private fun broadcast() = RxBroadcast(actionHandlers, null)

    private fun logSyncSuccess() = Timber.i("trigger sync all success")

    private fun logSyncFailure(throwable: Throwable) = Timber.e(throwable, "trigger sync all failed")
}
