/*
 * Builds the reactive background-sync chains for this lifecycle observer. onStart runs token
 * validation followed by a sync built from the interval use case's repository. The resulting
 * subscription goes into the disposables field, the same object onStop acts on.
 * createDebounceCompletable builds the same interval-driven chain as onStart but passes false
 * instead of true to BackgroundSyncFunction. createSyncCompletable instead wraps a
 * MultiTaskCallable over this observer.
 */
package a_plugin

import android.content.Context
import com.evromex.android.foundation.presentation.extensions.applySchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 * Lifecycle observer that validates the token and runs the background sync when the app starts.
 * Running subscriptions are released when it stops.
 */
class BackgroundSyncObserver(
    val context: Context,
    val keyValueRepository: a_plugin.DeviceConnectionMonitor,
    val validateTokenUseCase: a_plugin.DeviceStateUpdater,
    val getShortenBackgroundSyncIntervalUseCase: a_plugin.BackgroundSyncIntervalUseCase,
    val getDebugSyncDebounceUseCase: a_plugin.AlarmDelayUseCase,
) : SyncTrigger, x27, z37 {

    val disposables = jw1()

    override fun createSyncCompletable(): kn1 {
        return fo1(a_plugin.MultiTaskCallable(this, 21))
    }

    override fun createDebounceCompletable(): kn1 {
        val syncInterval = evb(SyncIntervalCallable(getShortenBackgroundSyncIntervalUseCase.repository, 4))
        // Same chain as onStart except for the false flag, and without token validation in front
        // of it.
        return xub(syncInterval, BackgroundSyncFunction(this, false, 10))
    }

    override fun onStart(owner: xm6) {
        val tokenValidation = validateTokenUseCase.execute()
        val syncInterval = evb(SyncIntervalCallable(getShortenBackgroundSyncIntervalUseCase.repository, 4))
        val sync = xub(syncInterval, BackgroundSyncFunction(this, true, 10))
        // Token validation comes first and the sync is attached to it through c. Errors and
        // completion go to separate handler functions.
        val disposable = tokenValidation.c(sync).applySchedulers()
            .subscribeBy(onError = ErrorHandlerFunction(21), onComplete = CompleteHandlerFunction(28))
        // Stored in the field that onStop acts on, so this subscription is reachable when the
        // observer stops.
        disposables.d(disposable)
    }

    override fun onStop(owner: xm6) {
        disposables.e()
    }
}
