package com.evromex.android.foundation.presentation

import a_plugin.AppLogger
import a_plugin.ErrorCode
import a_plugin.RxCompletable
import a_plugin.RxFunction
import a_plugin.runOnMainThread
import java.util.concurrent.TimeoutException

/**
 * Maps a TimeoutException to EvromexWebView.LoadingError
 *
 * @property webView The observed webView.
 */
class TimeoutErrorMapper(private val webView: EvromexWebView) : RxFunction<Throwable, RxCompletable> {

    override fun apply(throwable: Throwable): RxCompletable {
        AppLogger.error(throwable, "rx time out")

        // The WebView is touched only on the main thread, even when this mapper runs on another
        // thread.
        runOnMainThread { webView.stopLoading() }

        // Only a TimeoutException becomes a LoadingError; any other throwable is rethrown
        // unchanged. A null url is reported as an empty failedUrl.
        val loadingError =
            EvromexWebView.LoadingError(
                errorType = ErrorCode.OFFLINE_OR_TIMEOUT,
                failedUrl = webView.url ?: "",
                message = "connection timeout",
                throwable = throwable
            ).takeIf { throwable is TimeoutException }
        return RxCompletable.error(loadingError ?: throwable)
    }
}
