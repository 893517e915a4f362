/*
 * Callback that asks the fragment's presenter to print the EvromexWebView it was built with, with
 * kind choosing the context source: kind 0 uses the hosting MvpActivity's activityContext, and
 * other kinds use hostContext().
 */
package a_plugin

import android.webkit.WebView
import com.evromex.android.foundation.presentation.EvromexWebView
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.evromex.android.foundation.presentation.webview.AbstractWebViewFragment

internal class WebViewInitializer(
    private val fragment: AbstractWebViewFragment,
    private val webView: EvromexWebView,
    private val kind: Int,
) : (WebView) -> Unit {

    override fun invoke(view: WebView) {
        when (kind) {
            0 -> {
                // The cast throws if the fragment's activity is null or not an MvpActivity, and
                // printing is skipped when activityContext is null.
                val context = (fragment.activity as MvpActivity).activityContext
                if (context != null) {
                    fragment.getPresenterImpl().printWebView(context, webView)
                }
            }
            else -> {
                val presenter = fragment.getPresenterImpl()
                val context = fragment.hostContext()
                // No null check here, so hostContext() is passed on as returned.
                presenter.printWebView(context, webView)
            }
        }
    }
}
