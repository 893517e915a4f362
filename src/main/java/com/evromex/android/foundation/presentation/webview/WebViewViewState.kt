package com.evromex.android.foundation.presentation.webview

import a_plugin.ErrorCode

/**
 * errorType is optional and defaults to null, even when hasError is true.
 */
data class WebViewViewState(
    val hasError: Boolean,
    val errorType: ErrorCode? = null,
    val isLoading: Boolean,
    val webViewVisible: Boolean
) {
    companion object {
        /**
         * The state of a web view's load: loading until its subject ends, then shown, or failed
         * with the load error's kind.
         */
        fun fromLoadUrlSubject(subject: io.reactivex.rxjava3.subjects.CompletableSubject): WebViewViewState {
            val error = subject.throwable
            return WebViewViewState(
                hasError = error != null,
                errorType = (error as? com.evromex.android.foundation.presentation.EvromexWebView.LoadingError)?.errorType,
                isLoading = error == null && !subject.hasComplete(),
                webViewVisible = subject.hasComplete()
            )
        }
    }
}
