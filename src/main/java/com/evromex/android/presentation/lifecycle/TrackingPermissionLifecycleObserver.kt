package com.evromex.android.presentation.lifecycle

import a_plugin.RxBroadcast
import a_plugin.ShowTrackingPermissionUseCase
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.evromex.android.foundation.presentation.extensions.applySchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber

/**
 * Each call to `onStart` checks the use case again, so the tracking permission flow can start again on
 * any later call while the check still returns true.
 */
class TrackingPermissionLifecycleObserver(
    private val rxBroadcast: RxBroadcast,
    private val showTrackingPermissionUseCase: ShowTrackingPermissionUseCase
) : DefaultLifecycleObserver {
    private val disposables = CompositeDisposable()

    override fun onStart(owner: LifecycleOwner) {
        // The tracking permission flow is only started when it still has to be shown
        val completable = showTrackingPermissionUseCase
            .execute()
            .flatMapCompletable { showTrackingPermission ->
                if (showTrackingPermission) rxBroadcast.send("com.garrorio.evromex.ACTION_START_TRACKING_PERMISSION") else Completable.complete()
            }

        disposables.add(
            completable.applySchedulers().subscribe(
                { Timber.d("checked tracking seen") },
                { error -> Timber.e(error, "failed to check tracking seen") }
            )
        )
    }

    override fun onStop(owner: LifecycleOwner) {
        disposables.clear()
    }
}
