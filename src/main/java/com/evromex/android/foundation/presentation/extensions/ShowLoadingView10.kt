/*
 * Takes the reactive-streams Subscription that a Flowable passes on subscribe, ignores it, and
 * switches the loading indicator on.
 */
package com.evromex.android.foundation.presentation.extensions

import a_plugin.LoadingIndicator
import org.reactivestreams.Subscription
import io.reactivex.rxjava3.functions.Consumer

class ShowLoadingView10<T : Any>(private val loadingView: LoadingIndicator) : Consumer<Subscription> {
    override fun accept(subscription: Subscription) {
        loadingView.setLoading(true)
    }
}
