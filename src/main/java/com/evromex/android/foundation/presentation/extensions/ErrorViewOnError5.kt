/*
 * Fits where RxJava expects a Consumer of Throwable, such as an onError handler, and reports each
 * failure through the wrapped error view.
 */
package com.evromex.android.foundation.presentation.extensions

import a_plugin.ErrorView
import io.reactivex.rxjava3.functions.Consumer

private class ErrorViewOnError5<T : Any>(private val errorView: ErrorView) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        // Shows the error for every throwable.
        errorView.showError(throwable)
    }
}
