package com.evromex.android.foundation.presentation.extensions

import a_plugin.AndroidSchedulers
import a_plugin.ReactiveSource
import a_plugin.Schedulers
import io.reactivex.rxjava3.core.FlowableTransformer
import org.reactivestreams.Publisher

private object ReactiveSourceSchedulers : FlowableTransformer<Any, Any> {
    override fun apply(upstream: ReactiveSource<Any>): Publisher<Any> {
        // Subscription and unsubscription both use the default scheduler, while emissions are
        // observed on the main-thread scheduler.
        return upstream
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }
}
