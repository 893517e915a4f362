package com.evromex.android.foundation.presentation.extensions

import a_plugin.ErrorView
import io.reactivex.rxjava3.functions.Consumer

private class ErrorViewOnNext4<T : Any>(private val errorView: ErrorView) : Consumer<T> {
    override fun accept(item: T) {
        // Each emitted item hides the error view.
        errorView.hideError()
    }
}
