package com.evromex.android.foundation.presentation.extensions

import a_plugin.ErrorView
import io.reactivex.rxjava3.functions.Consumer

private class ErrorViewOnError7<T : Any>(private val errorView: ErrorView) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        // Error view becomes visible on any error.
        errorView.showError(throwable)
    }
}
