package com.evromex.android.presentation.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import ai.b_2
import experiment.ResetRemoteConfigExperimentUseCase
import experiment.UpdateRemoteConfigExperimentUseCase
import il.a_2
import resettable.ResettableExperiment
import yi.d

class UpdateRemoteConfigExperimentLifecycleObserver(
    private val updateRemoteConfigExperimentUseCase: UpdateRemoteConfigExperimentUseCase,
    private val resetRemoteConfigExperimentUseCase: ResetRemoteConfigExperimentUseCase
) : DefaultLifecycleObserver, ResettableExperiment {
    private val disposables = di.a_2()

    override fun d(owner: LifecycleOwner) {
        disposables.d()
    }

    override fun i(owner: LifecycleOwner) {
        // No applySchedulers call here, unlike the localization update, so this chain runs on
        // whatever schedulers the use case sets.
        disposables.c(
            updateRemoteConfigExperimentUseCase
                .execute()
                .d(
                    { error -> a_2.a.d(error, "firebase experiment remote config update failed") },
                    { a_2.a.a("firebase experiment remote config updated") }
                )
        )
    }

    /**
     * Returns the reset use case's result as is; this class does not subscribe to it here, unlike
     * the update in `i`.
     */
    override fun reset(): b_2 {
        return resetRemoteConfigExperimentUseCase.execute()
    }
}
