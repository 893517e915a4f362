package com.evromex.android.presentation.lifecycle

import ai.b_2
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import broadcast.RxBroadcast
import il.a_2
import rx.applySchedulers
import tracking.ShowTrackingPermissionUseCase
import yi.d

/**
 * Each call to `i` checks the use case again, so the tracking permission flow can start again on
 * any later call while the check still returns true.
 */
class TrackingPermissionLifecycleObserver(
    private val rxBroadcast: RxBroadcast,
    private val showTrackingPermissionUseCase: ShowTrackingPermissionUseCase
) : DefaultLifecycleObserver {
    private val disposables = di.a_2()

    override fun i(owner: LifecycleOwner) {
        // The tracking permission flow is only started when it still has to be shown
        val completable = showTrackingPermissionUseCase
            .execute()
            .u { showTrackingPermission ->
                if (showTrackingPermission) rxBroadcast.observe("com.garrorio.evromex.ACTION_START_TRACKING_PERMISSION") else b_2.m()
            }

        disposables.c(
            completable.applySchedulers().d(
                { error -> a_2.a.d(error, "failed to check tracking seen") },
                { a_2.a.a("checked tracking seen") }
            )
        )
    }
}
