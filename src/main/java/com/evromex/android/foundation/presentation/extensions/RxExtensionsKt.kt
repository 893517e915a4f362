package com.evromex.android.foundation.presentation.extensions

import a_plugin.AndroidSchedulers
import a_plugin.CompletableDoOnComplete
import a_plugin.Completable2
import a_plugin.DoOnLifecycleFlowable
import a_plugin.ErrorView
import a_plugin.LoadingIndicator
import a_plugin.NotificationTypeMapper
import a_plugin.Observable
import a_plugin.ReactiveSource
import a_plugin.Schedulers
import a_plugin.SingleResult
import a_plugin.SingleWithDispose
import a_plugin.SingleWithSuccess

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Shows the error when the Single fails and hides it on success, so an error left from an earlier
 * attempt is cleared.
 */
fun <T : Any> SingleWithDispose<T>.applyErrorView(errorView: ErrorView): SingleWithSuccess<T> {
    return doOnError { errorView.showError(it) }
        .doOnSuccess { errorView.hideError() }
}

// Shows the loading view on subscribe and hides it once the stream has terminated or is disposed
fun Completable2.applyLoadingView(loadingView: LoadingIndicator): CompletableDoOnComplete {
    return doOnSubscribe { loadingView.setLoading(true) }
        .doAfterTerminate { loadingView.setLoading(false) }
        .doOnDispose { loadingView.setLoading(false) }
}

/**
 * Same pairing as the Completable variant: disposing before a result arrives also hides the
 * loading view, so it is never left showing.
 */
fun <T : Any> SingleResult<T>.applyLoadingView(loadingView: LoadingIndicator): SingleWithDispose<T> {
    return doOnSubscribe { loadingView.setLoading(true) }
        .doAfterTerminate { loadingView.setLoading(false) }
        .doOnDispose { loadingView.setLoading(false) }
}

/**
 * This stream is cancelled rather than disposed, so doOnCancel does the hiding when a subscriber
 * stops early.
 */
fun <T : Any> ReactiveSource<T>.applyLoadingView(loadingView: LoadingIndicator): DoOnLifecycleFlowable<T> {
    return doOnSubscribe { loadingView.setLoading(true) }
        .doAfterTerminate { loadingView.setLoading(false) }
        .doOnCancel { loadingView.setLoading(false) }
}

// Subscribes on the io scheduler and delivers results on the main thread
fun Completable2.applySchedulers(): Completable2 {
    return compose { upstream ->
        upstream.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}

/**
 * Same pairing as the Completable variant: the work runs on io and results arrive on the main
 * thread.
 */
fun <T : Any> SingleResult<T>.applySchedulers(): SingleResult<T> {
    return compose { upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) }
}

fun <T : Any> NotificationTypeMapper<T>.applySchedulers(): NotificationTypeMapper<T> {
    return compose { upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) }
}

fun <T : Any> Observable<T>.applySchedulers(): Observable<T> {
    return compose { upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) }
}

fun <T : Any> ReactiveSource<T>.applySchedulers(): ReactiveSource<T> {
    return compose { upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) }
}

/**
 * Calls collector only when the selected field differs from the previous one, so changes to other
 * fields are not forwarded. Collection lasts as long as coroutineScope.
 */
fun <T, R> StateFlow<T>.collectFieldDistinct(
    coroutineScope: CoroutineScope,
    field: (T) -> R,
    collector: FlowCollector<R>
) {
    coroutineScope.launch { map { field(it) }.distinctUntilChanged().collect(collector) }
}

/** applySchedulers under the name the recipe details presenter calls it by (a Flowable's). */
fun <T : Any> ReactiveSource<T>.applySchedulersFlowable(): ReactiveSource<T> = applySchedulers()

fun <T : Any> ReactiveSource<T>.applyLoadingViewFlowable(loadingView: LoadingIndicator): DoOnLifecycleFlowable<T> = applyLoadingView(loadingView)

fun <T : Any> Observable<T>.applySchedulersObservable(): Observable<T> = applySchedulers()

/** applySchedulers under the name the recipe details presenter calls it by (a Single's). */
fun <T : Any> SingleResult<T>.applySchedulersSingle(): SingleResult<T> = applySchedulers()

/** applySchedulers under the name the recipe note's delete calls it by (a Completable's). */
fun Completable2.applySchedulersCompletable(): Completable2 = applySchedulers()

/** applySchedulers under the name the my recipes view model calls it by (a Flowable's). */
fun <T : Any> ReactiveSource<T>.applyIoSchedulers(): ReactiveSource<T> = applySchedulers()
