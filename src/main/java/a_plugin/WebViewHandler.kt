/*
 * Groups three web-view callbacks, with kind choosing the branch. Kind 0 injects the clipboard
 * bridge script. Kind 1 writes the window insets into CSS safe-area custom properties on the page.
 * Any other kind forwards a String and Parcelable pair to the view's actionDelegate, returning
 * null when no delegate is set and Unit otherwise.
 */
package a_plugin

import android.os.Parcelable
import com.evromex.android.foundation.presentation.EvromexWebView
import com.evromex.android.foundation.presentation.webview.EvromexAssistantWebViewFragment

class WebViewHandler(
    val webView: EvromexWebView,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // The value is ignored, and the script is evaluated without a result callback.
                webView.evaluateJavascript(EvromexAssistantWebViewFragment.CLIPBOARD_BRIDGE_SCRIPT, null)
                return Unit
            }
            1 -> {
                val windowInsets = value as WindowInsetsState
                // When shouldApplyWindowInsets is false, nothing is applied or logged. Only the
                // attachment check below logs a skip.
                if (webView.shouldApplyWindowInsets) {
                    if (webView.isAttachedToWindow() && webView.context != null) {
                        // The edges are divided by the display density below, so the page receives
                        // density-independent values.
                        val insets = windowInsets.impl.getInsets(
                            655
                        )

                        val displayMetrics = webView.getResources().displayMetrics

                        // Calculate total top inset
                        val heightProvider = webView.toolbarHeightProvider
                        // The toolbar height counts only toward the top edge, and only when both
                        // the flag is set and a provider exists. toInt() drops any fraction of the
                        // provider's value.
                        val intValue = if (webView.shouldConsiderToolbarForTopInset && heightProvider != null) {
                            heightProvider().toInt()
                        } else {
                            0
                        }
                        val topInset = intValue + insets.top.toFloat()
                        // For example, a top inset of 72, a toolbar of 168 and a density of 3.0
                        // give (168 + 72) / 3 = 80, written as 80.0px.
                        val top = topInset / displayMetrics.density
                        val right = insets.right.toFloat() / displayMetrics.density
                        val bottom = insets.bottom.toFloat() / displayMetrics.density
                        val left = insets.left.toFloat() / displayMetrics.density

                        AppLogger.tree.log("EvromexWebView: Applying insets - top: $top, right: $right, bottom: $bottom, left: $left")

                        // The script sets four custom properties on the root element, one per
                        // edge. The page can read them through its --safe-area-inset-* variables.
                        val build = StringBuilder()
                        build.append(
                            "\n               document.documentElement.style.setProperty('--safe-area-inset-top', '"
                        )
                        build.append(
                            top.toFloat()
                        )
                        build.append(
                            "px');\n               document.documentElement.style.setProperty('--safe-area-inset-right', '"
                        )
                        build.append(
                            right.toFloat()
                        )
                        build.append(
                            "px');\n               document.documentElement.style.setProperty('--safe-area-inset-bottom', '"
                        )
                        build.append(
                            bottom.toFloat()
                        )
                        build.append(
                            "px');\n               document.documentElement.style.setProperty('--safe-area-inset-left', '"
                        )
                        build.append(
                            left.toFloat()
                        )
                        build.append(
                            "px');\n               "
                        )
                        webView.evaluateJavascript(build.toString(), null)
                    } else {
                        AppLogger.tree.log("EvromexWebView: Skipping insets application - WebView is not attached or context is null")
                    }
                }
                return Unit
            }
            else -> {
                // The value must be a Pair whose first element is a String and whose second is a
                // Parcelable; anything else throws ClassCastException.
                val pair = value as Pair<*, *>
                val s = pair.first as String
                val parcelable = pair.second as Parcelable
                val delegate = webView.actionDelegate
                // Without a delegate, the action is dropped and null is returned.
                if (delegate != null) {
                    delegate.dispatch(s, parcelable)
                    return Unit
                }
                return null
            }
        }
    }
}
