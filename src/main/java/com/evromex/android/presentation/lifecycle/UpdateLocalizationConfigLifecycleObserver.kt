package com.evromex.android.presentation.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import il.a_2
import localization.UpdateLocalizationConfigUseCase
import rx.applySchedulers
import yi.d

/**
 * Every call to `i` starts a new localization config update, with results handled on the
 * schedulers set by applySchedulers.
 */
class UpdateLocalizationConfigLifecycleObserver(
    private val updateLocalizationConfigUseCase: UpdateLocalizationConfigUseCase
) : DefaultLifecycleObserver {
    private val disposables = di.a_2()

    override fun d(owner: LifecycleOwner) {
        disposables.d()
    }

    override fun i(owner: LifecycleOwner) {
        // The update is held in disposables, the same container that `d` acts on.
        disposables.c(
            updateLocalizationConfigUseCase
                .execute()
                .applySchedulers()
                .d(
                    { error -> a_2.a.d(error, "update localization config failed") },
                    { a_2.a.a("update localization config successful") }
                )
        )
    }
}
