package com.garrorio.mobile.core.internal.plugins

import a_plugin.CoreWebViewConfig
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.viewinterop.AndroidView
import com.garrorio.mobile.core.internal.navigation2.WebViewClientWithRedirectListener
import com.garrorio.mobile.core.internal.navigation2.WebViewOverridingOnKeyDown

/**
 * The core's web view: loads the config's URL with its headers (and user agent, when given); the
 * code-grant redirect goes to UrlDispatcher.
 */
@Composable
internal fun WebViewScreen(config: CoreWebViewConfig, modifier: Modifier) {
    AndroidView(
        factory = { context ->
            WebViewOverridingOnKeyDown(context, captureBackPresses = true).apply {
                settings.javaScriptEnabled = true
                config.userAgent?.let { settings.userAgentString = it }
                webViewClient = WebViewClientWithRedirectListener(null, mutableStateOf(true))
                loadUrl(config.url, config.headers)
            }
        },
        modifier = modifier.testTag("login_webview"),
    )
}
