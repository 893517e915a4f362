package com.evromex.android.foundation.presentation.extensions

import a_plugin.FlowableSource
import a_plugin.MainThread
import a_plugin.NotificationTypeMapper
import a_plugin.ResultTransform
import a_plugin.Schedulers

private object FlowableSchedulers : ResultTransform<Any, Any> {
    override fun apply(upstream: NotificationTypeMapper<Any>): FlowableSource<Any> {
        // Subscription happens on the default scheduler; items are then observed on the
        // main-thread scheduler.
        return upstream.subscribeOn(Schedulers.defaultScheduler).observeOn(MainThread.scheduler())
    }
}
