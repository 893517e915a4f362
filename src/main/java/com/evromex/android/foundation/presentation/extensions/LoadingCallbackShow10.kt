package com.evromex.android.foundation.presentation.extensions

import org.reactivestreams.Subscription
import a_plugin.ThrowingConsumer

class LoadingCallbackShow10<T : Any>(private val onLoadingChanged: (loading: Boolean) -> Unit) : ThrowingConsumer<Subscription> {
    override fun accept(it: Subscription) {
        // Same as the Disposable variants, but fires on receiving a Subscription.
        onLoadingChanged.invoke(true)
    }
}
