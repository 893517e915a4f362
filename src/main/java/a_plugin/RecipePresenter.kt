package a_plugin

import android.content.Context
import android.print.PrintManager
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.evromex.android.foundation.presentation.EvromexWebView
import com.evromex.android.foundation.presentation.webview.AbstractWebViewFragment
import com.evromex.android.foundation.presentation.webview.JsBridgeTrackingEventDtoJsonAdapter
import com.evromex.android.foundation.presentation.webview.WebViewViewState
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.disposables.Disposable
import com.evromex.android.foundation.presentation.extensions.applySchedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The presenter of a web view screen (AbstractWebViewFragment): loads pages into the screen's web
 * view and shows their state (loading, shown, failed with its kind), and runs what the page asks
 * (open a link, print, go back to the first page, close when done, analytics events).
 */
open class RecipePresenter(
    private val view: WebViewHost,
    params: MvpPresenterParams,
) : BasePresenter(params, view), KoinComponent {

    /** Turns the text action a deep-link screen opens with into its page's URL. */
    private val resolveUrlUseCase: ResolveUrlUseCase by inject()

    /** The page loaded last, and the first page the screen loaded. */
    var currentUrl: String? = null
    private var rootUrl: String? = null

    private val fragment get() = view as AbstractWebViewFragment<*>

    /** The page load being waited for; a new load replaces it, so the replaced one's timeout cannot fail the screen. */
    private var pageLoad: Disposable? = null

    fun loadUrl(url: String) {
        currentUrl = url
        if (rootUrl == null) rootUrl = url
        view.setNavigationListener(WebViewViewState(hasError = false, isLoading = true, webViewVisible = false))
        pageLoad?.let { disposables.remove(it) }
        disposables.add(
            fragment.loadUrl(url, emptyList(), emptyMap()).subscribe(
                { view.setNavigationListener(WebViewViewState(hasError = false, isLoading = false, webViewVisible = true)) },
                { error ->
                    AppLogger.error("web view load failed: $url", throwable = error)
                    showError((error as? EvromexWebView.LoadingError)?.errorType ?: ErrorCode.UNKNOWN)
                },
            ).also { pageLoad = it }
        )
    }

    /**
     * A page opened by a deep link: its text action ([url]) resolved to the page's URL with
     * [parameters], then loaded like any page; one that cannot be resolved shows the error view.
     */
    fun openDeepLink(url: String, analyticsMaterialCode: String?, parameters: Map<String, Any> = emptyMap()) {
        AppLogger.info("web view deep link $url ($analyticsMaterialCode)")
        view.setNavigationListener(WebViewViewState(hasError = false, isLoading = true, webViewVisible = false))
        disposables.add(
            resolveUrlUseCase.resolve(url, parameters).applySchedulers().subscribe(
                { pageUrl -> loadUrl(pageUrl) },
                { error ->
                    AppLogger.error("web view deep link not resolved: $url", throwable = error)
                    showError(ErrorCode.UNKNOWN)
                },
            )
        )
    }

    /** Shows the error view for [errorCode] in place of the page. */
    fun showError(errorCode: ErrorCode) {
        view.setNavigationListener(WebViewViewState(hasError = true, errorType = errorCode, isLoading = false, webViewVisible = false))
    }

    /** The error view's button: leaves the page as the back key does. */
    fun onErrorGoBackClicked() {
        (view as? Fragment)?.activity?.onBackPressedDispatcher?.onBackPressed()
    }

    /** A link the page hands to the app opens in the browser. */
    fun onOpenUrlClicked(url: String) {
        runAction("com.garrorio.evromex.ACTION_START_WEB_BROWSER", DetailId(url))
    }

    fun onPrintClicked(webView: WebView) {
        val printManager = webView.context.getSystemService(Context.PRINT_SERVICE) as PrintManager
        val jobName = webView.title ?: webView.url ?: ""
        printManager.print(jobName, webView.createPrintDocumentAdapter(jobName), null)
    }

    /** The toolbar shows the page's title. */
    fun updatePageAttributes() {
        fragment.getWebView()?.title?.let { fragment.getToolbarTitle()?.text = it }
    }

    fun handleDeeplinkAnalytic(pageName: String) {
        params.getAnalyticsTracker().logScreenView(pageName)
    }

    /**
     * The page was refused for the session (401): loaded again with the app's stored session (the
     * tree has no token refresh service; the web view retries at most twice).
     */
    fun refreshAuthToken() {
        // Posted: the web view client first fails the load it was refused, then the page loads again.
        fragment.getWebView()?.post { currentUrl?.let { loadUrl(it) } }
    }

    fun popToWebViewRoot() {
        rootUrl?.let { loadUrl(it) }
    }

    /** The page's registration is done: the screen closes with success. */
    fun onRegisterDone() {
        ((view as? Fragment)?.activity as? WebViewCloseListener)?.onCloseRequested(true)
    }

    /** An analytics event the page sends through its JavaScript bridge. */
    fun logTrackingEventFromJsBridge(jsonParams: String) {
        val event = JsBridgeTrackingEventDtoJsonAdapter(Moshi.Builder().build()).fromJson(jsonParams) ?: return
        val eventName = event.eventName ?: return
        params.getAnalyticsTracker().logEvent(eventName, *(event.params ?: emptyMap()).toList().toTypedArray())
    }
}
