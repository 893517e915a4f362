/*
 * Accepts the reactive-streams Subscription that a Flowable hands over on subscribe, ignores it,
 * and reports loading started by invoking the callback with true.
 */
package com.evromex.android.foundation.presentation.extensions

import org.reactivestreams.Subscription
import io.reactivex.rxjava3.functions.Consumer

class LoadingCallbackShow10<T : Any>(private val onLoadingChanged: (loading: Boolean) -> Unit) : Consumer<Subscription> {
    override fun accept(subscription: Subscription) {
        onLoadingChanged.invoke(true)
    }
}
