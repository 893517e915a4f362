package com.evromex.android.foundation.data.extensions

import a_plugin.Completable2
import timber.log.Timber
import a_plugin.NotificationTypeMapper
import a_plugin.SingleResult
import okhttp3.Request
import retrofit2.Call
import retrofit2.CallAdapter

/**
 * Records the throwable together with the request's method and URL, so the log shows which call
 * failed.
 */
fun logNetworkFailure(e: Throwable, request: Request) {
    Timber.e(e, "Network call failed: %s", "${request.method} ${request.url}")
}

// Adapts the call and, for reactive results, logs failures and replaces them with the mapped error
fun <R : Any> CallAdapter<R, Any>.adaptErrorMapper(call: Call<R>, errorMapper: (Throwable) -> Throwable): Any = when (val result = this.adapt(call)) {
    is SingleResult<*> -> result.onErrorResumeNext {
        logNetworkFailure(it, call.request())
        SingleResult.error(errorMapper(it))
    }
    is Completable2 -> result.onErrorResumeNext {
        logNetworkFailure(it, call.request())
        Completable2.error(errorMapper(it))
    }
    is NotificationTypeMapper<*> -> result.onErrorResumeNext {
        logNetworkFailure(it, call.request())
        // Unlike the other branches, the mapper runs inside a supplier rather than directly in the
        // resume function.
        NotificationTypeMapper.error { errorMapper(it) }
    }
    else -> result
}
