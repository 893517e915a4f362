package com.evromex.android.foundation.presentation.extensions

import a_plugin.ErrorView
import a_plugin.ThrowingConsumer
import a_plugin.TypedException

private class ErrorViewOnError1<T : Any>(private val errorView: ErrorView) : ThrowingConsumer<Throwable> {
    override fun accept(it: Throwable) {
        // Every throwable shows the error view; errors that are not TypedException pass a null
        // errorType.
        errorView.setErrorVisible(visible = true, errorType = (it as? TypedException)?.errorType)
    }
}
