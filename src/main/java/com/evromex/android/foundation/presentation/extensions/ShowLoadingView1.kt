package com.evromex.android.foundation.presentation.extensions

import a_plugin.Disposable
import a_plugin.LoadingIndicator
import a_plugin.ThrowingConsumer

class ShowLoadingView1<T : Any>(private val loadingView: LoadingIndicator) : ThrowingConsumer<Disposable> {
    override fun accept(it: Disposable) {
        // Turns the indicator on; the received Disposable itself is never used.
        loadingView.updateLoadingView(true)
    }
}
