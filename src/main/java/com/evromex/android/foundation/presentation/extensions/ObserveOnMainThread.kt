/*
 * Extensions that move downstream delivery of Rx events onto Android's main thread; upstream
 * scheduling is unchanged.
 */
package com.evromex.android.foundation.presentation.extensions

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

/** Delivers the results on the main thread. */
fun Completable.observeOnMainThread(): Completable = observeOn(AndroidSchedulers.mainThread())

/**
 * Items keep their order; only the delivering thread changes.
 */
fun <T : Any> Observable<T>.observeOnMainThread(): Observable<T> = observeOn(AndroidSchedulers.mainThread())
