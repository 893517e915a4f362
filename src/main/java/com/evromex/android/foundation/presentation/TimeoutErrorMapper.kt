/*
 * Turns an error from a web view load into an error Completable, logging it and stopping the page
 * load on the main thread.
 */
package com.evromex.android.foundation.presentation

import a_plugin.AppLogger
import a_plugin.ErrorCode
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function
import a_plugin.runOnMainThread
import java.util.concurrent.TimeoutException

/**
 * Maps a TimeoutException to EvromexWebView.LoadingError
 *
 * @property webView The observed webView.
 */
class TimeoutErrorMapper(private val webView: EvromexWebView) : Function<Throwable, Completable> {

    override fun apply(throwable: Throwable): Completable {
        AppLogger.error("rx time out", throwable = throwable)

        runOnMainThread { webView.stopLoading() }

        // A LoadingError is built for every throwable but kept only for TimeoutException, with an
        // empty failedUrl when the page has no URL; any other throwable is passed through
        // unchanged.
        val loadingError =
            EvromexWebView.LoadingError(
                errorType = ErrorCode.OFFLINE_OR_TIMEOUT,
                failedUrl = webView.url ?: "",
                message = "connection timeout",
                throwable = throwable
            ).takeIf { throwable is TimeoutException }
        return Completable.error(loadingError ?: throwable)
    }
}
