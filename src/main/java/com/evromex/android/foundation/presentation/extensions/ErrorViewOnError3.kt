package com.evromex.android.foundation.presentation.extensions

import a_plugin.ErrorView
import a_plugin.ThrowingConsumer
import a_plugin.TypedException

private class ErrorViewOnError3<T : Any>(private val errorView: ErrorView) : ThrowingConsumer<Throwable> {
    override fun accept(it: Throwable) {
        // Any failure makes the error visible; errorType is null unless it is a TypedException.
        errorView.setErrorVisible(visible = true, errorType = (it as? TypedException)?.errorType)
    }
}
