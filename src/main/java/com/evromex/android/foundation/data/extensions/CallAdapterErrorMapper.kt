/*
 * Wraps a Retrofit call adapter's result so that failures of RxJava Single, Completable and Maybe
 * results are logged with the request method and URL and then re-emitted as the mapper's error;
 * any other adapted type passes through unchanged.
 */
package com.evromex.android.foundation.data.extensions

import timber.log.Timber
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import okhttp3.Request
import retrofit2.Call
import retrofit2.CallAdapter

fun logNetworkFailure(e: Throwable, request: Request) {
    Timber.e(e, "Network call failed: %s", "${request.method} ${request.url}")
}

// Adapts the call and, for reactive results, logs failures and replaces them with the mapped error
fun <R : Any> CallAdapter<R, Any>.adaptErrorMapper(call: Call<R>, errorMapper: (Throwable) -> Throwable): Any = when (val result = this.adapt(call)) {
    is Single<*> -> result.onErrorResumeNext {
        logNetworkFailure(it, call.request())
        Single.error(errorMapper(it))
    }
    is Completable -> result.onErrorResumeNext {
        logNetworkFailure(it, call.request())
        Completable.error(errorMapper(it))
    }
    is Maybe<*> -> result.onErrorResumeNext {
        logNetworkFailure(it, call.request())
        // The supplier form calls errorMapper only when the error source is subscribed, unlike the
        // Single and Completable branches.
        Maybe.error { errorMapper(it) }
    }
    else -> result
}
