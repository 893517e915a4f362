/*
 * Disconnects the store connector when the in-app purchase screen is disposed. The disconnect call
 * is wrapped in a Completable, and its subscription is registered in the view model's disposables.
 */
package com.evromex.android.profile.presentation.membership.inapppurchase.ui

import a_plugin.InAppPurchaseViewModel
import a_plugin.RunnableDisposable

import com.evromex.android.foundation.presentation.extensions.observeOnMainThread

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.kotlin.subscribeBy

class InAppPurchaseScreenDisposable(private val viewModel: InAppPurchaseViewModel) :
    RunnableDisposable {

    // Ends the store connection once the screen leaves the composition.
    override fun dispose() {
        // The empty onError handler means a failing disconnect is ignored rather than being passed
        // to RxJava's global error handler.
        Completable
            .fromAction(viewModel.endConnectionUseCase.connector::disconnect)
            .observeOnMainThread()
            .subscribeBy(
                onError = {},
                onComplete = {},
            ).also {
                viewModel.disposables.add(it)
            }
    }
}
