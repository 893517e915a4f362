/*
 * Composes onto a Maybe so that upstream work subscribes on the io scheduler, while the success,
 * empty or error signal is delivered on the Android main thread.
 */
package com.evromex.android.foundation.presentation.extensions

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.core.MaybeTransformer
import io.reactivex.rxjava3.schedulers.Schedulers

private object FlowableSchedulers : MaybeTransformer<Any, Any> {
    override fun apply(upstream: Maybe<Any>): MaybeSource<Any> {
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}
