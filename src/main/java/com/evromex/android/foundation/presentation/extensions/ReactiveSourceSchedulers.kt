package com.evromex.android.foundation.presentation.extensions

import a_plugin.EventListener
import a_plugin.MainThread
import a_plugin.ReactiveSource
import a_plugin.Schedulers
import a_plugin.Transformer

private object ReactiveSourceSchedulers : Transformer<Any, Any> {
    override fun apply(upstream: ReactiveSource<Any>): EventListener<Any> {
        // Subscription and unsubscription both use the default scheduler, while emissions are
        // observed on the main-thread scheduler.
        return upstream
            .subscribeOn(Schedulers.defaultScheduler)
            .observeOn(MainThread.scheduler())
            .unsubscribeOn(Schedulers.defaultScheduler)
    }
}
