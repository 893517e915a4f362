package com.evromex.android.foundation.presentation.extensions

import a_plugin.Disposable
import a_plugin.LoadingIndicator
import a_plugin.ThrowingConsumer

class ShowLoadingView4<T : Any>(private val loadingView: LoadingIndicator) : ThrowingConsumer<Disposable> {
    override fun accept(it: Disposable) {
        // Shows the indicator on receipt; the Disposable argument is not read.
        loadingView.updateLoadingView(true)
    }
}
