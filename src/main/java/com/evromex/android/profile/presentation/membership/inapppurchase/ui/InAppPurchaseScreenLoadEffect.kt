/*
 * Loads store products for the in-app purchase screen. On the IO scheduler it connects, clears
 * products, re-adds them and reports the result. It then streams product updates to the view model
 * on the main thread, and any error in the chain goes to onLoadingFailed.
 */
package com.evromex.android.profile.presentation.membership.inapppurchase.ui

import a_plugin.InAppPurchaseProductInitializationConnector
import a_plugin.InAppPurchaseViewModel

import com.evromex.android.foundation.presentation.extensions.observeOnMainThread

import io.reactivex.rxjava3.kotlin.subscribeBy

import kotlinx.coroutines.CoroutineScope

internal fun CoroutineScope.loadInAppPurchaseProducts(vm: InAppPurchaseViewModel) {
    // The cast requires the use case's connector to be the initialization type and throws
    // ClassCastException otherwise.
    val connector = (vm.loadProductsUseCase.connector as InAppPurchaseProductInitializationConnector)

    connector
        .connect()
        .subscribeOn(connector.schedulerProvider.io())
        .flatMap { connector.clearProducts() }
        .flatMap { connector.addProducts() }
        .doOnSuccess { vm.onProductsLoaded(it) }
        .flatMapObservable { vm.observeProducts(it) }
        .observeOnMainThread()
        .subscribeBy(
            onError = vm::onLoadingFailed,
            onNext = vm::processProducts,
        )
        .also {
            vm.disposables.add(it)
        }
}
