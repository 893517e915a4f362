package com.evromex.android.foundation.presentation.extensions

import a_plugin.ErrorView
import a_plugin.ThrowingConsumer
import a_plugin.TypedException

private class ErrorViewOnError5<T : Any>(private val errorView: ErrorView) : ThrowingConsumer<Throwable> {
    override fun accept(it: Throwable) {
        // Shows the error for every throwable, with a null errorType for untyped exceptions.
        errorView.setErrorVisible(visible = true, errorType = (it as? TypedException)?.errorType)
    }
}
