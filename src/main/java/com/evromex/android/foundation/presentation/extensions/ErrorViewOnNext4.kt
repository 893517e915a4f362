package com.evromex.android.foundation.presentation.extensions

import a_plugin.ErrorView
import a_plugin.ThrowingConsumer

private class ErrorViewOnNext4<T : Any>(private val errorView: ErrorView) : ThrowingConsumer<T> {
    override fun accept(it: T) {
        // Each emitted item hides the error view and clears its error type.
        errorView.setErrorVisible(visible = false, errorType = null)
    }
}
