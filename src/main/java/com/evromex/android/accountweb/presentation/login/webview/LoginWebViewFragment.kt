package com.evromex.android.accountweb.presentation.login.webview

import a_plugin.BasePresenter
import a_plugin.ErrorCause
import a_plugin.FragmentIntents
import a_plugin.LoginWebDetailInfo
import a_plugin.PlannerItem
import a_plugin.SignInPresenter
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

class LoginWebViewFragment : WebViewFragment(), PlannerItem {

    private val viewModel by inject<SignInPresenter> { parametersOf(this) }

    /**
     * True only between onResume and onPause; showError checks it before closing the screen.
     */
    private var resumed = false

    override fun getPresenter(): BasePresenter = viewModel
    override fun getPresenterImpl(): SignInPresenter = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar?.setNavigationIcon(R.drawable.ic_close)
        webView?.let { webView ->
            webView.setUseSubWebViewsForNavigation(false)
            (FragmentIntents.toIntent(this)?.getParcelableExtra<Parcelable>("action data") as? LoginWebDetailInfo)?.let { detailInfo ->
                val regexString = String.format(requireContext().getString(R.string.login_redirect_uri_regex_format), requireContext().getString(R.string.login_redirect_uri))
                webView.registerUrlCallback(Regex(regexString)) {
                    // The view state decides whether the redirect finishes registration or login.
                    when (val viewState = detailInfo.viewState) {
                        is RegistrationWebViewState -> {
                            // A "code" parameter means success. Otherwise only a present "error"
                            // is reported, so a redirect with neither is ignored.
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
                            // Registration always goes back after the redirect, whatever the
                            // result; the login branch does not.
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

    override fun showError(fatal: Boolean, error: ErrorCause) {
        super.showError(fatal, error)
        // While paused, the error is only passed to super and the screen stays open.
        if (!resumed) return
        if (fatal) {
            // Fatal errors close with an error key; others close without one.
            getPresenterImpl().close(errorKey = "login_code_grant_error")
        } else {
            getPresenterImpl().close()
        }
    }

    override fun loadFromIntent(intent: Intent?) {
        when (val loginWebDetailInfo = FragmentIntents.toIntent(this)?.getParcelableExtra<Parcelable>("action data") as? LoginWebDetailInfo) {
            null -> {
                // no detail info, nothing to load
            }
            else -> {
                // A null loginUrl loads nothing.
                loginWebDetailInfo.loginUrl?.let { getPresenterImpl().loadUrl(it) }
            }
        }
    }

    override fun isRootPage(): Boolean {
        // Zero or one cached URL counts as the root page.
        return getPresenterImpl().cachedUrls.count() <= 1
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        val webViewClient = webView?.webViewClient
        if (webViewClient is EvromexWebViewClient) {
            // Set only while resumed; onPause resets it.
            webViewClient.ignoreMethodNotAllowed = true
        }
    }

    override fun onPause() {
        super.onPause()
        resumed = false
        val webViewClient = webView?.webViewClient
        if (webViewClient is EvromexWebViewClient) {
            webViewClient.ignoreMethodNotAllowed = false
        }
    }

    override fun getViewState(): Completable {
        // Registration happens on subscribe, not when this is called; without a web view it
        // completes without registering.
        return Completable.fromAction {
            webView?.let { webView ->
                getPresenterImpl().registerWebView(webView)
            }
        }
    }

    companion object {
        fun newInstance(intent: Intent): LoginWebViewFragment {
            return LoginWebViewFragment().apply {
                arguments = FragmentIntents.toArguments(intent)
            }
        }
    }
}
