package com.evromex.android.foundation.data.extensions

import a_plugin.AppLogger2
import a_plugin.Call3
import a_plugin.Completable2
import a_plugin.ErrorMapper
import a_plugin.ErrorObservable
import a_plugin.Function6
import a_plugin.NotificationTypeMapper
import a_plugin.Request
import a_plugin.ResumingCompletable
import a_plugin.ResumingObservable
import a_plugin.ResumingSingle
import a_plugin.SingleResult
import a_plugin.Supplier2
import a_plugin.TypedValueFactory

/**
 * Records the throwable together with the request's method and URL, so the log shows which call
 * failed.
 */
fun logNetworkFailure(e: Throwable, request: Request) {
    AppLogger2.e(e, "Network call failed: %s", "${request.method} ${request.url}")
}

// Adapts the call and, for reactive results, logs failures and replaces them with the mapped error
fun TypedValueFactory.adaptErrorMapper(call: Call3, errorMapper: ErrorMapper): Any = when (val result = this.deserialize(call)) {
    is SingleResult<*> -> ResumingSingle(result, Function6 {
        logNetworkFailure(it, call.request())
        SingleResult.error(errorMapper(it))
    })
    is Completable2 -> ResumingCompletable(result, Function6 {
        logNetworkFailure(it, call.request())
        Completable2.error(errorMapper(it))
    })
    is NotificationTypeMapper<*> -> ResumingObservable(result, Function6 {
        logNetworkFailure(it, call.request())
        // Unlike the other branches, the mapper runs inside a supplier rather than directly in the
        // resume function.
        ErrorObservable(
            Supplier2 { errorMapper(it) }
        )
    })
    else -> result
}!!
