package com.evromex.android.foundation.presentation.extensions

import a_plugin.ErrorView
import a_plugin.LoadingIndicator

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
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
fun <T : Any> Single<T>.applyErrorView(errorView: ErrorView): Single<T> {
    return doOnError { errorView.showError(it) }
        .doOnSuccess { errorView.hideError() }
}

// Shows the loading view on subscribe and hides it once the stream has terminated or is disposed
fun Completable.applyLoadingView(loadingView: LoadingIndicator): Completable {
    return doOnSubscribe { loadingView.setLoading(true) }
        .doAfterTerminate { loadingView.setLoading(false) }
        .doOnDispose { loadingView.setLoading(false) }
}

/**
 * Same pairing as the Completable variant: disposing before a result arrives also hides the
 * loading view, so it is never left showing.
 */
fun <T : Any> Single<T>.applyLoadingView(loadingView: LoadingIndicator): Single<T> {
    return doOnSubscribe { loadingView.setLoading(true) }
        .doAfterTerminate { loadingView.setLoading(false) }
        .doOnDispose { loadingView.setLoading(false) }
}

/**
 * This stream is cancelled rather than disposed, so doOnCancel does the hiding when a subscriber
 * stops early.
 */
fun <T : Any> Flowable<T>.applyLoadingView(loadingView: LoadingIndicator): Flowable<T> {
    return doOnSubscribe { loadingView.setLoading(true) }
        .doAfterTerminate { loadingView.setLoading(false) }
        .doOnCancel { loadingView.setLoading(false) }
}

// Subscribes on the io scheduler and delivers results on the main thread
fun Completable.applySchedulers(): Completable {
    return compose { upstream ->
        upstream.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}

/**
 * Same pairing as the Completable variant: the work runs on io and results arrive on the main
 * thread.
 */
fun <T : Any> Single<T>.applySchedulers(): Single<T> {
    return compose { upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) }
}

fun <T : Any> Maybe<T>.applySchedulers(): Maybe<T> {
    return compose { upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) }
}

fun <T : Any> Observable<T>.applySchedulers(): Observable<T> {
    return compose { upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) }
}

fun <T : Any> Flowable<T>.applySchedulers(): Flowable<T> {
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
fun <T : Any> Flowable<T>.applySchedulersFlowable(): Flowable<T> = applySchedulers()

fun <T : Any> Flowable<T>.applyLoadingViewFlowable(loadingView: LoadingIndicator): Flowable<T> = applyLoadingView(loadingView)

fun <T : Any> Observable<T>.applySchedulersObservable(): Observable<T> = applySchedulers()

/** applySchedulers under the name the recipe details presenter calls it by (a Single's). */
fun <T : Any> Single<T>.applySchedulersSingle(): Single<T> = applySchedulers()

/** applySchedulers under the name the recipe note's delete calls it by (a Completable's). */
fun Completable.applySchedulersCompletable(): Completable = applySchedulers()

/** applySchedulers under the name the my recipes view model calls it by (a Flowable's). */
fun <T : Any> Flowable<T>.applyIoSchedulers(): Flowable<T> = applySchedulers()
