/*
 * Builds a WebViewClient that mirrors page loading into isLoading and catches the code-grant
 * redirect. A URL starting with the code-grant scheme goes to onRedirect, or to UrlDispatcher when
 * no callback is given, and the WebView does not load it. Other URLs load normally.
 */
package com.garrorio.mobile.core.internal.navigation2

import a_plugin.UrlDispatcher
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

fun WebViewClientWithRedirectListener(
    onRedirect: ((String) -> Unit)?,
    isLoading: MutableState<Boolean>,
): WebViewClient = object : WebViewClient() {
    override fun onPageStarted(
        view: WebView?,
        url: String?,
        favicon: Bitmap?,
    ) {
        isLoading.value = true
    }

    override fun onPageFinished(
        view: WebView?,
        url: String?,
    ) {
        isLoading.value = false
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?,
    ): Boolean {
        // A null request or URL gives null, which falls through to normal loading.
        val uri = request?.url?.toString()
        return if (uri != null && uri.startsWith("com.example.mobile://code-grant")) {
            if (onRedirect != null) {
                onRedirect(uri)
            } else {
                UrlDispatcher.dispatchUrl(uri)
            }
            true
        } else {
            false
        }
    }
}
