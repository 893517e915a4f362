/*
 * One callback function serves a presenter, and kind selects which event the received value
 * belongs to: a token validity check, a cookie update, the tracking flag, a load error, or the
 * start, failure or success of a token refresh. Several branches reload the presenter's current
 * URL. Web-view work is skipped when the fragment has no web view.
 */
package a_plugin

import com.evromex.android.foundation.presentation.EvromexWebView
import com.evromex.android.foundation.presentation.webview.AbstractWebViewFragment
import com.evromex.android.foundation.presentation.webview.WebViewViewState
import io.reactivex.rxjava3.disposables.Disposable

class WebViewCallbacks(
    val owner: RecipePresenter,
    val kind: Int
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        when (kind) {
            // access token validity check
            0 -> {
                val isTokenValid = result as Boolean
                if (!isTokenValid) {
                    AppLogger.tree.debug("web view access token is expired")
                    // An expired token reloads the current URL if there is one; a valid token
                    // leaves the page alone.
                    owner.currentUrl?.let { owner.loadUrl(it) }
                }
            }
            // for cookies updated
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val cookies = result as List<Cookie>
                // An empty cookie list changes nothing; otherwise the cookies are set and then a
                // window event is dispatched inside the page.
                if (cookies.isNotEmpty()) {
                    val view = owner.params2.view as AbstractWebViewFragment
                    val webView = view.getWebView() ?: return
                    webView.setCookies(cookies)
                    webView.evaluateJavascript("(function() { window.dispatchEvent(new Event('evromexMobileAnalyticsChanged')); })();", JavascriptResultCallback())
                }
            }
            2 -> {
                val isTrackingEnabled = result as Boolean
                ((owner.params2.view as AbstractWebViewFragment).getWebView())?.setTrackingEnabled(isTrackingEnabled)
            }
            // for web view received error
            3 -> {
                val throwable = result as Throwable
                AppLogger.tree.error(throwable, "Failed to load webView screen")
                // Only the three known error types reach showError; any other throwable is logged
                // and then ignored through the early return.
                val errorCode = when (throwable) {
                    is EvromexWebView.LoadingError -> throwable.errorType
                    is ClientErrorException -> throwable.errorType
                    is UrlResolver.UnresolvedUrlException -> ErrorCode.CLIENT_ERROR
                    else -> return
                }
                owner.showError(errorCode)
            }
            // for start refreshing token
            4 -> {
                val disposable = result as Disposable
                // The view switches to the refreshing state, with the loading and token-error
                // flags cleared.
                owner.params2.view.setState(
                    WebViewViewState(
                        isLoading = false,
                        isRefreshing = true,
                        hasTokenError = false
                    )
                )
            }
            // for error refreshing token
            5 -> {
                val throwable = result as Throwable
                // The presenter handles the failure before it is logged.
                owner.onTokenRefreshError(throwable)
                AppLogger.tree.error(throwable, "token refresh failed")
            }
            // for success refreshing token
            else -> {
                @Suppress("UNUSED_VARIABLE") val profile = result as String
                AppLogger.tree.debug("token refresh success")
                // Any kind other than 0 to 5 counts as refresh success and reloads the current
                // URL.
                owner.currentUrl?.let { owner.loadUrl(it) }
            }
        }
    }
}
