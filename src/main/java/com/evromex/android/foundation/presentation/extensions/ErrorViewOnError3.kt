/*
 * Serves as an RxJava error consumer that passes each throwable it receives, unchanged, to the
 * wrapped error view for display.
 */
package com.evromex.android.foundation.presentation.extensions

import a_plugin.ErrorView
import io.reactivex.rxjava3.functions.Consumer

private class ErrorViewOnError3<T : Any>(private val errorView: ErrorView) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        // Any failure makes the error visible.
        errorView.showError(throwable)
    }
}
