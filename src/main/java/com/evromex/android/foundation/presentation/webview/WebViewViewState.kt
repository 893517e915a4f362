package com.evromex.android.foundation.presentation.webview

import a_plugin.ErrorCode

/**
 * errorType is optional and defaults to null, even when hasError is true.
 */
internal data class WebViewViewState(
    val hasError: Boolean,
    val errorType: ErrorCode? = null,
    val isLoading: Boolean,
    val webViewVisible: Boolean
) {
    companion object
}
