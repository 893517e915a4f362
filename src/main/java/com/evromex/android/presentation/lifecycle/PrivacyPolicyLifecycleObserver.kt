/*
 * When isChinaBuild is true, each start validates the token, checks whether the privacy policy was
 * updated, and broadcasts a request to open it with PrivacyPolicyArguments(true, eTag) for each
 * eTag the check emits. The chain runs through applySchedulers and is kept in a
 * CompositeDisposable that onStop clears.
 */
package com.evromex.android.presentation.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import a_plugin.AppLogger
import a_plugin.CheckPrivacyPolicyUpdatedUseCase
import a_plugin.PrivacyPolicyArguments
import a_plugin.RxBroadcast
import a_plugin.ValidateTokenUseCase
import a_plugin.invoke
import com.evromex.android.foundation.presentation.extensions.applySchedulers
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy

class PrivacyPolicyLifecycleObserver(
    private val rxBroadcast: RxBroadcast,
    private val isChinaBuild: Boolean,
    private val validateTokenUseCase: ValidateTokenUseCase,
    private val checkPrivacyPolicyUpdatedUseCase: CheckPrivacyPolicyUpdatedUseCase
) : DefaultLifecycleObserver {

    private val disposables = CompositeDisposable()

    override fun onStart(owner: LifecycleOwner) {
        // With isChinaBuild false, onStart returns before subscribing, so onStop only clears an
        // empty container.
        if (!isChinaBuild) {
            return
        }
        // andThen subscribes to the check only after validation completes; a validation error
        // skips the check and goes straight to onError.
        val privacyPolicyUpdatedDisposable = validateTokenUseCase()
            .andThen(checkPrivacyPolicyUpdatedUseCase.check())
            .flatMapCompletable(::openPrivacyPolicy)
            .applySchedulers()
            .subscribeBy(
                onComplete = {
                    AppLogger.debug("check privacy policy updated successful")
                },
                onError = {
                    AppLogger.error("error while checking privacy policy updated", throwable = it)
                })
        // Holding the disposable lets onStop cancel a check still in flight when the owner stops.
        disposables.add(privacyPolicyUpdatedDisposable)
    }

    private fun openPrivacyPolicy(eTag: String): CompletableSource =
        rxBroadcast.send("com.garrorio.evromex.ACTION_START_PRIVACY_POLICY", PrivacyPolicyArguments(true, eTag))

    override fun onStop(owner: LifecycleOwner) {
        // clear rather than dispose keeps the container reusable for the next onStart.
        disposables.clear()
    }
}
