package com.evromex.android.foundation.presentation.extensions

import a_plugin.AndroidSchedulers
import a_plugin.Schedulers
import a_plugin.SingleResult
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer

private object SingleSchedulers : SingleTransformer<Any, Any> {
    override fun apply(upstream: SingleResult<Any>): SingleSource<Any> {
        // The single runs on the default scheduler; its result arrives on the main-thread
        // scheduler.
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}
