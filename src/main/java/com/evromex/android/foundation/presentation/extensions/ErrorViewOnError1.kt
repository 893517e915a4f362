package com.evromex.android.foundation.presentation.extensions

import a_plugin.ErrorView
import io.reactivex.rxjava3.functions.Consumer

private class ErrorViewOnError1<T : Any>(private val errorView: ErrorView) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        // Every throwable shows the error view, which is handed the throwable itself.
        errorView.showError(throwable)
    }
}
