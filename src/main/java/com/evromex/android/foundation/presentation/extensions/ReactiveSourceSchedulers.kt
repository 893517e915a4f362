/*
 * Composes onto a Flowable: upstream subscribes on the io scheduler, downstream signals arrive on
 * the Android main thread, and a cancellation from downstream is forwarded upstream on the io
 * scheduler rather than on the thread that cancels.
 */
package com.evromex.android.foundation.presentation.extensions

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.FlowableTransformer
import io.reactivex.rxjava3.schedulers.Schedulers
import org.reactivestreams.Publisher

private object ReactiveSourceSchedulers : FlowableTransformer<Any, Any> {
    override fun apply(upstream: Flowable<Any>): Publisher<Any> {
        return upstream
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }
}
