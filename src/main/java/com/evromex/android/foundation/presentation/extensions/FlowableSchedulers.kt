package com.evromex.android.foundation.presentation.extensions

import a_plugin.AndroidSchedulers
import a_plugin.NotificationTypeMapper
import a_plugin.Schedulers
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.core.MaybeTransformer

private object FlowableSchedulers : MaybeTransformer<Any, Any> {
    override fun apply(upstream: NotificationTypeMapper<Any>): MaybeSource<Any> {
        // Subscription happens on the default scheduler; items are then observed on the
        // main-thread scheduler.
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}
