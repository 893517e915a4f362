/*
 * Supplies the view's refresh stream for the recipe detail, wired to the presenter's subscribe,
 * finally and error callbacks.
 */
package com.evromex.android.customerrecipes.presentation.detail

import a_plugin.ActionAdapter
import a_plugin.CustomerRecipesViewModel
import a_plugin.ValueSupplier
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty

class ConditionalObservableSupplier(
    private val isSharingEnabled: Boolean,
    private val isEditingEnabled: Boolean,
    private val presenter: CustomerRecipesViewModel
) : ValueSupplier {
    override fun get(): Any {
        // With sharing and editing both off, the view is not refreshed and subscribers complete at
        // once.
        if (!isSharingEnabled && !isEditingEnabled) {
            return CompletableEmpty.INSTANCE
        }
        return presenter.sessionParams.view.refresh()
            .doOnSubscribe(presenter.onSubscribe)
            .doFinally(ActionAdapter(presenter.onFinally, 3))
            .doOnError(presenter.onError)
    }
}
