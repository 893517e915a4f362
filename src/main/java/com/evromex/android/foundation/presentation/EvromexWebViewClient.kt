/*
 * Drives an EvromexWebView's page lifecycle: page-finish work (text scaling through the root font
 * size, optional font injection, completing the load subject), main-frame load errors, and link
 * interception. Both error callbacks feed handleLoadError, which first lets failed POSTs resolve
 * as deep-link actions or registered URLs, then handles HTTP 401 (or webview code -4) by counting
 * a retry and asking for a token refresh, and otherwise builds a LoadingError for the pending
 * loadUrlSubject or onNavigationErrorCallback. Cross-page navigations go through the same resolver
 * and registered URLs, then the external-browser patterns, then sub-web-view launching. State is
 * shared with the web view through its retry counter and loadUrlSubject.
 */
package com.evromex.android.foundation.presentation

import a_plugin.AnalyticsTrackerHolder
import a_plugin.AppLogger
import a_plugin.DeepLinkResolver
import a_plugin.DetailId
import a_plugin.DismissButtonConfiguration
import a_plugin.ErrorCode
import a_plugin.ErrorMapper
import org.koin.core.component.KoinComponent
import org.koin.core.Koin
import a_plugin.PopUpButton
import a_plugin.PopUpConfiguration
import a_plugin.StringUtils2
import a_plugin.findGroupValues
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Message
import android.os.Parcelable
import android.view.ViewGroup
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.fsb.legacy.popup.PopUp

class EvromexWebViewClient(
    private val evromexWebView: EvromexWebView,
    private val actionDelegate: (Pair<String, Parcelable?>) -> Unit
) : WebViewClient(), KoinComponent {
    /**
     * When true, each finished page gets one style element holding the bundled font faces and a
     * :root font-family variable.
     */
    var injectFontStyles: Boolean = false
    /**
     * Set by the first onPageFinished only, so textScale keeps the first page's zoom even though
     * textZoom is reset to 100 afterwards.
     */
    private var textZoomApplied: Boolean = false
    /**
     * Zoom ratio captured from the first finished page, e.g. textZoom 130 gives 1.3; stays 1.0
     * until then.
     */
    private var textScale: Double = 1.0
    /**
     * While false, shouldOverrideUrlLoading skips every routing check and just consumes the
     * request; it is set back to true 500 ms after each consumed navigation.
     */
    private var interceptingNavigation: Boolean = true
    /**
     * When true, HTTP 405 responses are dropped before the main-frame check and never reach
     * handleLoadError.
     */
    var ignoreMethodNotAllowed: Boolean = false

    /**
     * Returns null for URLs it does not map; otherwise its first element is used as the action
     * name and its second as an optional Parcelable payload.
     */
    private val actionResolver: DeepLinkResolver by inject()
    /**
     * Read only in onRenderProcessGone to record the crash.
     */
    private val crashReporter: AnalyticsTrackerHolder by inject()

    /**
     * Each caller passes exactly one of the two codes: onReceivedError passes webViewErrorCode,
     * onReceivedHttpError passes httpErrorCode together with the response headers.
     */
    private fun handleLoadError(
        webViewErrorCode: Int? = null,
        httpErrorCode: Int? = null,
        description: String,
        failingUrl: String,
        responseHeaders: Map<String, String>? = null,
        requestMethod: String
    ) {
        AppLogger.warn(
            "webViewErrorCode: $webViewErrorCode, httpErrorCode: $httpErrorCode, description: $description, " +
                "failingUrl: $failingUrl, retry: ${evromexWebView.retry}"
        )

        // A failed POST may still map to an app action; a resolver hit or a matching registered
        // URL ends processing with no retry and no error reported.
        if (requestMethod == "POST") {
            actionResolver.resolve(failingUrl)?.let {
                actionDelegate(it.first as String to it.second as Parcelable?)
                return
            }
            if (dispatchRegisteredUrl(failingUrl)) return
        }

        when {
            (httpErrorCode == 401 || webViewErrorCode == -4) && evromexWebView.retry < 2 -> {
                // Below two counted retries, the counter is bumped, a token refresh is requested
                // and a pending load is failed so its subscriber can react; with no subscriber
                // nothing else is reported.
                with(evromexWebView) {
                    retry++
                    onTokenRefresh?.invoke()
                    if (loadUrlSubject.hasObservers()) {
                        // A load that already completed is not failed; the handler simply returns.
                        if (loadUrlSubject.hasComplete()) return
                        else loadUrlSubject.onError(RuntimeException("invalid v-token"))
                    }
                }
            }

            else -> {
                // Example: ERROR_HOST_LOOKUP gives errorType OFFLINE_OR_TIMEOUT with status set to
                // that webview code; an HTTP 503 has no webview code, so errorType comes from
                // ErrorMapper.fromHttpStatus(503) and status is 503; -1 is used only when neither
                // code is present.
                val loadingError = EvromexWebView.LoadingError(
                    errorType = webViewErrorCode?.let {
                        when (it) {
                            ERROR_TOO_MANY_REQUESTS -> ErrorCode.SERVER_ERROR
                            ERROR_BAD_URL -> ErrorCode.CLIENT_ERROR
                            ERROR_FAILED_SSL_HANDSHAKE -> ErrorCode.SERVER_ERROR
                            ERROR_UNSUPPORTED_SCHEME -> ErrorCode.CLIENT_ERROR
                            ERROR_REDIRECT_LOOP -> ErrorCode.SERVER_ERROR
                            ERROR_TIMEOUT, ERROR_IO, ERROR_HOST_LOOKUP -> ErrorCode.OFFLINE_OR_TIMEOUT
                            ERROR_PROXY_AUTHENTICATION, ERROR_AUTHENTICATION, ERROR_UNSUPPORTED_AUTH_SCHEME -> ErrorCode.CLIENT_ERROR
                            else -> ErrorCode.UNKNOWN
                        }
                    } ?: httpErrorCode?.let { ErrorMapper.fromHttpStatus(it) } ?: ErrorCode.UNKNOWN,
                    status = httpErrorCode ?: webViewErrorCode ?: -1,
                    failedUrl = failingUrl,
                    message = description,
                    responseHeaders = responseHeaders,
                    throwable = RuntimeException("caused by onReceivedError")
                )
                // A pending load is failed through its subject, otherwise the navigation error callback is used
                if (!evromexWebView.loadUrlSubject.hasComplete() &&
                    evromexWebView.loadUrlSubject.hasObservers()
                ) {
                    evromexWebView.loadUrlSubject.onError(loadingError)
                    return
                }
                // Reached when no one waits on the load or it already completed; nothing is
                // reported if the callback is unset.
                evromexWebView.onNavigationErrorCallback?.invoke(loadingError)
            }
        }
    }

    /**
     * Runs every handler whose regex matches the whole URL, passing the URL and its
     * findGroupValues result, and returns true if at least one matched; several handlers can fire
     * for one URL.
     */
    fun dispatchRegisteredUrl(targetUrl: String): Boolean =
        evromexWebView.registeredUrlsContains
            .filterKeys { it.matches(targetUrl) }
            .onEach { it.value(targetUrl, it.key.findGroupValues(targetUrl)) }
            .isNotEmpty()

    /**
     * The injected fields are lazy and resolve from the global Koin context, so Koin must be
     * started before actionResolver or crashReporter is first read.
     */
    override fun getKoin(): Koin = GlobalContext.get()

    override fun onFormResubmission(view: WebView, dontResend: Message, resend: Message) {
        // Form data is re-posted without asking the user whenever the WebView reports a
        // resubmission.
        resend.sendToTarget()
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)

        // The web view's own listener runs before the zoom and font scripts are evaluated.
        evromexWebView.onPageFinished?.invoke(url)

        with(view.settings) {
            // Current zoom factor as a ratio
            val currentTextZoom = textZoom.toDouble() / 100.0
            // Store the first zoom factor to be used in future zoom changes
            if (!textZoomApplied) {
                textZoomApplied = true
                textScale = currentTextZoom
            }
            // Reset the WebView zoom; scaling is applied through the root font size instead
            textZoom = 100

            // Example: first page textZoom 130 and defaultFontSize 16 give textScale 1.3 and a
            // 20.8px root font; later pages reuse 1.3 although textZoom now reads 100.
            val textSize = defaultFontSize * textScale
            // %s formats the Double with toString, so an unscaled 16 becomes "16.0px".
            val script = "document.documentElement.style.setProperty(\"font-size\", \"%spx\");".format(textSize)

            // Sets the scaled font size on the document root
            view.evaluateJavascript(script, null)
        }

        // Injection of the custom fonts
        if (injectFontStyles) {
            // Each loaded snippet is inlined into the same style text node, ahead of the :root
            // rule that sets the base font-family variable.
            val normal = StringUtils2.loadFontFace(view.context, "garrorio_regular.encoded", "normal")
            val bold = StringUtils2.loadFontFace(view.context, "garrorio_bold.encoded", "bold")
            val light = StringUtils2.loadFontFace(view.context, "garrorio_light.encoded", "light")
            val medium = StringUtils2.loadFontFace(view.context, "garrorio_medium.encoded", "medium")

            val fontFaceCss = "var newStyle = document.createElement('style');" +
                "newStyle.appendChild(document.createTextNode(\"$normal$bold$light$medium" +
                ":root { --plcore-base-font-family: 'Garrorio', 'Helvetica Neue', 'Arial', sans-serif; }\"));"

            val fontFaceCssReference = "document.head.appendChild(newStyle);".trim()

            // Both statements run as one script so the style element exists before it is appended
            // to the head.
            view.evaluateJavascript(fontFaceCss + fontFaceCssReference, null)
        }

        // An errored subject is left alone too, so a failed load is not turned into a
        // completion.
        if (!evromexWebView.loadUrlSubject.hasComplete() && !evromexWebView.loadUrlSubject.hasThrowable())
            // This completion is what ends a pending load started through loadUrlSubject; a
            // subject that already completed is not completed again.
            evromexWebView.loadUrlSubject.onComplete()

        // Insets are re-requested after every page finish only when the web view opts in.
        if (evromexWebView.shouldApplyWindowInsets) view.requestApplyInsets()
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        // Subresource and subframe failures are ignored; only main-frame errors reach
        // handleLoadError.
        if (request.isForMainFrame)
            handleLoadError(
                webViewErrorCode = error.errorCode,
                description = error.description.toString(),
                failingUrl = request.url.toString(),
                requestMethod = request.method
            )
    }

    override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
        if (ignoreMethodNotAllowed && errorResponse.statusCode == 405) return
        if (request.isForMainFrame)
            handleLoadError(
                httpErrorCode = errorResponse.statusCode,
                description = errorResponse.reasonPhrase,
                failingUrl = request.url.toString(),
                responseHeaders = errorResponse.responseHeaders,
                requestMethod = request.method
            )
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        // The handler is neither proceeded nor cancelled here
    }

    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        AppLogger.warn("RenderProcess has exited and webView probably crashed while loading url: ${view?.url}")
        crashReporter.recordException("web_view_crash", Throwable("Failed to load: ${view?.url}"))
        // The dead WebView is detached and destroyed so it is not used again.
        view?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            it.destroy()
        }
        // Returning true tells the WebView the app handled the render process exit, so the app
        // process is not killed with it.
        return true
    }

    /**
     * Returns false only when interception is active, no route took the URL and the default
     * WebViewClient would not override it; every other path consumes the request and pauses
     * interception, so while paused each navigation is consumed without loading.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()

        if (interceptingNavigation) run intercept@{
            // Only cross-page navigation is routed: when host and path match the current page,
            // e.g. only the query or fragment differs, the default decision applies.
            val currentUri = Uri.parse(evromexWebView.url)
            val requestedUri = Uri.parse(url)

            if (currentUri.host != requestedUri.host || currentUri.path != requestedUri.path) {
                actionResolver.resolve(url)?.let {
                    actionDelegate(it.first as String to it.second as Parcelable?)
                    return@intercept
                }
                if (dispatchRegisteredUrl(url)) return@intercept

                val target = url.replace("http//", "http://").replace("https//", "https://")
                val externalBrowserUrl = evromexWebView.context.getString(R.string.external_url_regex).toRegex().findGroupValues(target)
                val externalBrowserWithoutConsentUrl = evromexWebView.context.getString(R.string.external_url_without_consent_regex).toRegex().findGroupValues(target)

                // The no-consent pattern is checked first, so a URL matching both patterns opens
                // without a popup; element 0 of the group values is the URL handed to the browser
                // action.
                when {
                    // External links opened without a consent popup
                    externalBrowserWithoutConsentUrl.isNotEmpty() -> {
                        AppLogger.info("Opening external link without consent popup: $target")
                        evromexWebView.actionDelegate?.onAction(
                            "com.garrorio.evromex.ACTION_START_WEB_BROWSER",
                            externalBrowserWithoutConsentUrl[0]
                        )
                        return@intercept
                    }
                    // External links that need a consent popup
                    externalBrowserUrl.isNotEmpty() -> {
                        AppLogger.info("Opening external link with consent popup: $target")
                        // Requires the web view's context to be an AppCompatActivity; the browser
                        // action fires only on the confirm button, and the request is consumed
                        // either way.
                        PopUp.show(
                            evromexWebView.context as AppCompatActivity,
                            PopUpConfiguration(
                                text = evromexWebView.context.getString(R.string.tmde_mobile_general_webview_prompt_openlink, externalBrowserUrl[0]),
                                confirmButtonConfiguration = PopUpButton(R.string.tmde_mobile_general_button_yes, {
                                    evromexWebView.actionDelegate?.onAction(
                                        "com.garrorio.evromex.ACTION_START_WEB_BROWSER",
                                        externalBrowserUrl[0]
                                    )
                                }),
                                dismissButtonConfiguration = DismissButtonConfiguration(R.string.tmde_mobile_general_button_no)
                            )
                        )
                        return@intercept
                    }
                    // Internal navigation
                    else -> {
                        AppLogger.info("Not an external link, won't open in external browser: $target")
                        // Other cross-page links open in a sub web view only after the initial
                        // load completed with no subscriber left; the launcher is preferred and
                        // the action delegate is the fallback, while non-http URLs are consumed
                        // without opening anything.
                        if (evromexWebView.useSubWebViewsForNavigation && evromexWebView.loadUrlSubject.hasComplete() &&
                            !evromexWebView.loadUrlSubject.hasObservers()) {
                            if (url.startsWith("http")) evromexWebView.subWebViewLauncher
                                ?.launch(Intent("com.garrorio.evromex.ACTION_START_SUB_WEB_VIEW").setPackage(evromexWebView.context.packageName).putExtra("action data", DetailId(url)))
                                ?: evromexWebView.actionDelegate?.onAction("com.garrorio.evromex.ACTION_START_SUB_WEB_VIEW", DetailId(url))
                            return@intercept
                        }
                    }
                }
            }

            // A false default decision lets the WebView load the URL itself and leaves
            // interception enabled.
            if (!super.shouldOverrideUrlLoading(view, request)) return false
        }

        // Pause the interception
        interceptingNavigation = false
        // Re-enable the interception after 500 ms
        evromexWebView.postDelayed({ interceptingNavigation = true }, 500L)
        // The url loading is overridden
        return true
    }
}
