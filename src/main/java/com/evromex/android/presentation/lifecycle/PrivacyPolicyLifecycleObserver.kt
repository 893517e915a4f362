package com.evromex.android.presentation.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import broadcast.RxBroadcast
import disposables.CompositeDisposable
import logging.AppLog
import privacy.PrivacyPolicyArguments
import privacypolicy.CheckPrivacyPolicyUpdatedUseCase
import reactive.CompletableSource
import reactiveutils.applySchedulers
import subscribers.subscribeBy
import token.ValidateTokenUseCase

class PrivacyPolicyLifecycleObserver(
    private val rxBroadcast: RxBroadcast,
    private val isChinaBuild: Boolean,
    private val validateTokenUseCase: ValidateTokenUseCase,
    private val checkPrivacyPolicyUpdatedUseCase: CheckPrivacyPolicyUpdatedUseCase
) : DefaultLifecycleObserver {

    private val disposables = CompositeDisposable()

    override fun onStart(owner: LifecycleOwner) {
        // The privacy-policy check runs only on China builds. Other builds return without
        // subscribing.
        if (!isChinaBuild) {
            return
        }
        // The policy check starts only after token validation completes, so a failed validation
        // skips it and reaches onError.
        val privacyPolicyUpdatedDisposable = validateTokenUseCase.validate()
            .andThen(checkPrivacyPolicyUpdatedUseCase.check())
            .flatMapCompletable(::openPrivacyPolicy)
            .applySchedulers()
            .subscribeBy(
                onComplete = {
                    AppLog.debug("check privacy policy updated successful")
                },
                onError = {
                    AppLog.error(it, "error while checking privacy policy updated")
                })
        disposables.add(privacyPolicyUpdatedDisposable)
    }

    /**
     * The eTag returned by the check is forwarded in the broadcast arguments together with the
     * flag true.
     */
    private fun openPrivacyPolicy(eTag: String): CompletableSource =
        rxBroadcast.send("com.garrorio.evromex.ACTION_START_PRIVACY_POLICY", PrivacyPolicyArguments(true, eTag))

    override fun onStop(owner: LifecycleOwner) {
        disposables.dispose()
    }
}
