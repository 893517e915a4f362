package com.evromex.android.foundation.presentation.extensions

import a_plugin.ErrorView
import a_plugin.ThrowingConsumer
import a_plugin.TypedException

private class ErrorViewOnError7<T : Any>(private val errorView: ErrorView) : ThrowingConsumer<Throwable> {
    override fun accept(it: Throwable) {
        // Error view becomes visible on any error; only a TypedException supplies an errorType.
        errorView.setErrorVisible(visible = true, errorType = (it as? TypedException)?.errorType)
    }
}
