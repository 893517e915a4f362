package a_plugin

/**
 * Parameters for configuring the platform WebView.
 *
 * @property client Custom WebViewClient (can be null)
 * @property chromeClient Custom WebChromeClient (can be null)
 */
public data class PlatformWebViewParams(
    val client: BrowserWebViewClient? = null,
    val chromeClient: BrowserWebChromeClient? = null,
)
