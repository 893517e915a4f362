package com.evromex.android.foundation.presentation.extensions

import a_plugin.LoadingIndicator
import org.reactivestreams.Subscription
import a_plugin.ThrowingConsumer

class ShowLoadingView10<T : Any>(private val loadingView: LoadingIndicator) : ThrowingConsumer<Subscription> {
    override fun accept(it: Subscription) {
        // Subscription variant of ShowLoadingView; the received Subscription is never used.
        loadingView.updateLoadingView(true)
    }
}
