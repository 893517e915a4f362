/*
 * Serves as one web view callback whose behaviour is fixed by actionId at construction, and casts
 * value to the type that action expects, so a mismatched value throws ClassCastException. Loading
 * errors go to the presenter's error display. Load-state changes update the view state or refresh
 * privileges, and they are reported to a WebViewFragmentCallback context. Mail-to and dial links
 * start presenter actions, the redirect button opens a deep link or refreshes, and any other id
 * treats value as a deep-link URL.
 */
package a_plugin

import android.net.Uri
import com.evromex.android.foundation.presentation.EvromexWebView
import com.evromex.android.foundation.presentation.detailinfo.DialDetailInfo
import com.evromex.android.foundation.presentation.detailinfo.MailToDetailInfo
import com.evromex.android.foundation.presentation.webview.AbstractWebViewFragment
import com.evromex.android.foundation.presentation.webview.WebViewViewState
import com.garrorio.uicomponents.android.GarrorioButton

class WebViewActionHandler2(
    private val fragment: AbstractWebViewFragment,
    private val actionId: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (actionId) {
            0 -> {
                // LoadingError
                val error = value as EvromexWebView.LoadingError
                fragment.presenter.showError(error.errorType)
            }

            1 -> {
                // has finished loading
                val hasFinishedLoading = value as Boolean
                val presenter = fragment.presenter
                // A finished load publishes a visible, error-free, non-loading state; an
                // unfinished one refreshes privileges and leaves the state unchanged.
                if (hasFinishedLoading) {
                    presenter.params2.repository.update(
                        WebViewViewState(
                            hasError = false,
                            isLoading = false,
                            webViewVisible = true,
                        )
                    )
                } else {
                    presenter.refreshPrivileges()
                }
                val activity = AppHelpers2.requireContext(fragment)
                // The context obtained for the fragment is told of each load-state change only
                // when it implements WebViewFragmentCallback.
                if (activity is WebViewFragmentCallback) {
                    val ctx = AppHelpers2.requireContext(fragment)
                    (ctx as WebViewFragmentCallback).onLoadingChanged(hasFinishedLoading)
                }
            }

            2 -> {
                // mail to link clicked
                val mailToURL = value as String
                val presenter = fragment.presenter
                presenter.startAction("com.garrorio.evromex.ACTION_START_MAIL_TO", MailToDetailInfo(mailToURL))
            }

            3 -> {
                // dial number clicked
                val phoneNumber = value as String
                val presenter = fragment.presenter
                presenter.startAction("com.garrorio.evromex.ACTION_START_DIAL", DialDetailInfo(phoneNumber))
            }

            4 -> {
                // redirect button clicked
                val btn = value as GarrorioButton
                val bundle = FragmentIntents.activityIntent(fragment)
                // Opening the deep link needs the activity intent to carry a web view action;
                // otherwise privileges are refreshed.
                if (fragment.isWebViewAction(bundle?.action)) {
                    fragment.presenter.openDeepLink(fragment.resolveUrl(bundle), AbstractWebViewFragment.getActionData(bundle)?.parameters)
                } else {
                    fragment.presenter.refreshPrivileges()
                }
            }

            else -> {
                // deep link url: last path segment plus query parameters
                val uri = value as String
                val googleUri = Uri.parse(uri)
                val path = googleUri.pathSegments.last()
                val querySeparator = googleUri.query
                val params = if (querySeparator != null) parseQueryParams(querySeparator) else emptyMap<String, String>()
                val presenter = fragment.presenter
                presenter.withScope(path, ComposeLambdaDispatcher5(fragment, path, params, 0))
            }
        }
    }
}
