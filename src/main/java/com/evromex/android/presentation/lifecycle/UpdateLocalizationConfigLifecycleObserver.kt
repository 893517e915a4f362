package com.evromex.android.presentation.lifecycle

import a_plugin.AppLogger
import a_plugin.UpdateLocalizationConfigUseCase
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.evromex.android.foundation.presentation.extensions.applySchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 * Every call to `onStart` starts a new localization config update, with results handled on the
 * schedulers set by applySchedulers.
 */
class UpdateLocalizationConfigLifecycleObserver(
    private val updateLocalizationConfigUseCase: UpdateLocalizationConfigUseCase
) : DefaultLifecycleObserver {
    private val disposables = CompositeDisposable()

    override fun onStop(owner: LifecycleOwner) {
        disposables.clear()
    }

    override fun onStart(owner: LifecycleOwner) {
        // The update is held in disposables, the same container that `onStop` acts on.
        disposables.add(
            updateLocalizationConfigUseCase
                .execute()
                .applySchedulers()
                .subscribeBy(
                    { error -> AppLogger.error("update localization config failed", throwable = error) },
                    { AppLogger.debug("update localization config successful") }
                )
        )
    }
}
