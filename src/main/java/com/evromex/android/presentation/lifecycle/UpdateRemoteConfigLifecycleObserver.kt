package com.evromex.android.presentation.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import il.a_2
import remoteconfig.UpdateRemoteConfigUseCase
import yi.d

class UpdateRemoteConfigLifecycleObserver(private val updateRemoteConfigUseCase: UpdateRemoteConfigUseCase) : DefaultLifecycleObserver {
    private val disposables = di.a_2()

    override fun d(owner: LifecycleOwner) {
        disposables.d()
    }

    /**
     * Each call to `i` starts a new update; a failure is only logged, not retried here.
     */
    override fun i(owner: LifecycleOwner) {
        disposables.c(
            updateRemoteConfigUseCase
                .execute()
                .d(
                    { error -> a_2.a.d(error, "update remote config failed") },
                    { a_2.a.a("update remote config successful") }
                )
        )
    }
}
