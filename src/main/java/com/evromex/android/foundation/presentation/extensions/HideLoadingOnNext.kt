package com.evromex.android.foundation.presentation.extensions

import a_plugin.LoadingIndicator
import a_plugin.ThrowingConsumer

private class HideLoadingOnNext<T : Any>(private val loadingView: LoadingIndicator) : ThrowingConsumer<T> {
    override fun accept(it: T) {
        // Hides the indicator on every item, so each later item repeats the call.
        loadingView.updateLoadingView(false)
    }
}
