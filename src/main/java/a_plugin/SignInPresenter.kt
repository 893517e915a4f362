package a_plugin

import android.net.Uri
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.evromex.android.foundation.presentation.extensions.applySchedulers
import com.garrorio.evromex.R
import kotlinx.coroutines.rx3.rxCompletable

/**
 * The presenter of the web sign-in (LoginWebViewFragment): it loads the sign-in page into the
 * screen's web view and, when the page redirects to the code-grant callback, exchanges the code for
 * the tokens of the new session, stores them and goes on to the start (home), as the splash does for
 * a stored session. A failed exchange or a redirect with an error shows the default error.
 */
internal class SignInPresenter(
    params: MvpPresenterParams,
    private val view: ErrorDisplay,
    private val accountRepository: AccountRepository,
    private val tokenStorage: TokenStorage,
) : BasePresenter(params, view) {

    private var webView: WebView? = null

    /** The pages loaded, in order; one or none means the screen is on its first page. */
    val cachedUrls = mutableListOf<String>()

    fun registerWebView(webView: WebView) {
        this.webView = webView
    }

    /** The screen's web view is registered when the screen starts (its view state). */
    override fun onBind() {
        super.onBind()
        (view as? WebViewHost)?.getViewState()?.subscribe()?.let { disposables.add(it) }
    }

    /** Closes the web sign-in, back to the sign-in screen; errorKey names the failure that closed it. */
    fun close(errorKey: String? = null) {
        errorKey?.let { AppLogger.error("web sign in closed: $it") }
        (view as? Fragment)?.activity?.finish()
    }

    /** A registration ends signed in, as a sign-in's code does. */
    fun handleRegistrationWebViewCompleted(uri: Uri, viewState: RegistrationWebViewState) = handleCodeGrantCompleted(uri)

    fun handleRegistrationWebViewError(error: String, description: String?, uri: String?, viewState: RegistrationWebViewState) =
        handleCodeGrantError(error, description, uri)

    fun loadUrl(url: String) {
        cachedUrls += url
        webView?.loadUrl(url)
    }

    fun handleCodeGrantCompleted(uri: Uri) {
        val code = uri.getQueryParameter("code") ?: return
        disposables.add(
            accountRepository.exchangeCode(code)
                .flatMapCompletable { tokens -> rxCompletable { tokenStorage.saveTokens(tokens) } }
                .applySchedulers()
                .subscribe(
                    { runAction("com.garrorio.evromex.ACTION_START_HOME", null) },
                    { error ->
                        AppLogger.error("code grant sign in failed", throwable = error)
                        view.showError(R.string.tmde_mobile_error_default_title)
                    },
                )
        )
    }

    fun handleCodeGrantError(error: String, description: String?, uri: String?) {
        AppLogger.error("code grant sign in refused: $error $description $uri")
        view.showError(R.string.tmde_mobile_error_default_title)
    }
}
