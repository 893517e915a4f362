/*
 * Runs a login or registration flow in a web view and turns redirects to the app's login redirect
 * URI into presenter calls. The activity intent's "action data" extra, a LoginWebDetailInfo,
 * supplies both the URL to load and the view state that picks the redirect handlers. The injected
 * presenter receives the web view in getViewState and holds the cached URLs that isRootPage
 * counts.
 */
package com.evromex.android.accountweb.presentation.login.webview

import a_plugin.BasePresenter
import a_plugin.ErrorCode
import a_plugin.LoginWebDetailInfo
import a_plugin.LoginWebViewState
import a_plugin.RegistrationWebViewState
import a_plugin.SignInPresenter
import a_plugin.activityIntent
import a_plugin.toFragmentArguments
import android.net.Uri
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.evromex.android.foundation.presentation.EvromexWebViewClient
import com.evromex.android.foundation.presentation.webview.WebViewFragment
import com.garrorio.evromex.R
import io.reactivex.rxjava3.core.Completable
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class LoginWebViewFragment : WebViewFragment() {

    private val viewModel by inject<SignInPresenter> { parametersOf(this) }

    /**
     * True only between onResume and onPause; showError closes the screen only while this is set.
     */
    private var resumed = false

    override fun getPresenter(): BasePresenter = viewModel
    internal fun getPresenterImpl(): SignInPresenter = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getToolbar()?.setNavigationIcon(R.drawable.ic_close)
        // With no web view or no LoginWebDetailInfo extra, no redirect callback is registered at
        // all.
        getWebView()?.let { webView ->
            webView.useSubWebViewsForNavigation = false
            (activityIntent()?.getParcelableExtra<Parcelable>("action data") as? LoginWebDetailInfo)?.let { detailInfo ->
                val regexString = String.format(requireContext().getString(R.string.login_redirect_uri_regex_format), requireContext().getString(R.string.login_redirect_uri))
                // The pattern is the regex format resource filled with the redirect URI resource;
                // each matching URL is parsed and routed by the detail info's view state, and the
                // callback's second argument is ignored.
                webView.registerUrlCallback(Regex(regexString)) { url, _ ->
                    val it = Uri.parse(url)
                    when (val viewState = detailInfo.viewState) {
                        is RegistrationWebViewState -> {
                            // In both branches a code parameter wins over an error, e.g.
                            // "?code=a&error=b" reaches the completed handler; with neither
                            // parameter, no handler runs.
                            if (it.getQueryParameter("code") != null) {
                                getPresenterImpl().handleRegistrationWebViewCompleted(it, viewState)
                            } else {
                                val errorCode = it.getQueryParameter("error")
                                if (errorCode != null) {
                                    getPresenterImpl().handleRegistrationWebViewError(
                                        errorCode,
                                        it.getQueryParameter("error_description"),
                                        it.getQueryParameter("error_uri"),
                                        viewState
                                    )
                                }
                            }
                            // Runs after success, error or neither alike, so every matching
                            // registration redirect steps the web view back.
                            goBack()
                        }
                        LoginWebViewState -> {
                            if (it.getQueryParameter("code") != null) {
                                getPresenterImpl().handleCodeGrantCompleted(it)
                            } else {
                                val errorCode = it.getQueryParameter("error")
                                if (errorCode != null) {
                                    getPresenterImpl().handleCodeGrantError(
                                        errorCode,
                                        it.getQueryParameter("error_description"),
                                        it.getQueryParameter("error_uri")
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun showError(fatal: Boolean, error: ErrorCode?) {
        super.showError(fatal, error)
        // The base error handling always runs first; closing is skipped while paused. A fatal
        // error closes with the "login_code_grant_error" key, any other without one.
        if (!resumed) return
        if (fatal) {
            getPresenterImpl().close(errorKey = "login_code_grant_error")
        } else {
            getPresenterImpl().close()
        }
    }

    override fun loadFromIntent(intent: Intent?) {
        // The passed intent is ignored in favour of the activity's; nothing loads when the extra
        // is missing or its loginUrl is null.
        when (val loginWebDetailInfo = activityIntent()?.getParcelableExtra<Parcelable>("action data") as? LoginWebDetailInfo) {
            null -> {
                // no detail info, nothing to load
            }
            else -> {
                loginWebDetailInfo.loginUrl?.let { getPresenterImpl().loadUrl(it) }
            }
        }
    }

    /**
     * Zero or one cached URL counts as the root page, e.g. right after the first load.
     */
    override fun isRootPage(): Boolean {
        return getPresenterImpl().cachedUrls.count() <= 1
    }

    /**
     * Method-not-allowed responses are ignored only while resumed; only an EvromexWebViewClient
     * carries that flag, other clients are left unchanged.
     */
    override fun onResume() {
        super.onResume()
        resumed = true
        val webViewClient = getWebView()?.webViewClient
        if (webViewClient is EvromexWebViewClient) {
            webViewClient.ignoreMethodNotAllowed = true
        }
    }

    override fun onPause() {
        super.onPause()
        resumed = false
        val webViewClient = getWebView()?.webViewClient
        if (webViewClient is EvromexWebViewClient) {
            webViewClient.ignoreMethodNotAllowed = false
        }
    }

    /**
     * The web view is handed to the presenter when the Completable is subscribed, not when this
     * method returns; without a web view it completes doing nothing.
     */
    override fun getViewState(): Completable {
        return Completable.fromAction {
            getWebView()?.let { webView ->
                getPresenterImpl().registerWebView(webView)
            }
        }
    }

    companion object {
        fun newInstance(intent: Intent): LoginWebViewFragment {
            return LoginWebViewFragment().apply {
                arguments = intent.toFragmentArguments()
            }
        }
    }
}
