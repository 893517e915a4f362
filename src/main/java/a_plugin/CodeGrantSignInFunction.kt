/*
 * Handles two steps of a code-grant sign-in, chosen by the type given at construction. With type 0
 * the value is the code grant URL: its stored cookies are collected, the URL is saved on the host,
 * and a delayed request chain is started whose disposable is added to the host's disposables. With
 * any other type the value is a throwable, which is logged and passed to the host's error
 * callback.
 */
package a_plugin

import android.net.Uri
import android.webkit.CookieManager
import com.evromex.android.foundation.presentation.EvromexWebView
import com.evromex.android.foundation.presentation.extensions.applySchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.TimeUnit

/**
 * Milliseconds the code grant response is delayed before the completable step runs.
 */
private const val SIGN_IN_RETRY_TIMEOUT = 500L

class CodeGrantSignInFunction(
    private val signInHost: CodeGrantSignInHost,
    private val type: Int,
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                val codeGrantUrl = value as String
                val codeGrantCookies = ArrayList<Pair<String, String>>()
                // The cookie store may hold no cookies for this URL. A null result adds no
                // pairs.
                val cookie = CookieManager.getInstance().getCookie(codeGrantUrl)
                val host = Uri.parse(codeGrantUrl).host
                // every cookie of the code grant page is paired with the page's host
                for (part in cookie?.split(";").orEmpty()) {
                    // A URL without a host pairs its cookies with an empty string.
                    codeGrantCookies.add((host ?: "") to part)
                }
                signInHost.codeGrantUrl = codeGrantUrl
                val disposable = signInHost.codeGrantRequest(codeGrantUrl)
                    .delay(SIGN_IN_RETRY_TIMEOUT, TimeUnit.MILLISECONDS)
                    .flatMapCompletable(CompletableStepLambda(codeGrantCookies, signInHost, codeGrantUrl, 8))
                    .applySchedulers()
                    .doOnSubscribe(SubscribeActionLambda(signInHost.loadingState))
                    .subscribeBy(onError = signInHost.onSignInError, onComplete = signInHost.onSignInComplete)
                signInHost.disposables.add(disposable)
            }

            else -> {
                var error = value as Throwable
                AppLog.e(error, "sign in failed")
                if (error is CodeGrantException) {
                    // A CodeGrantException is wrapped as a sign-in load error with an empty URL;
                    // any other throwable reaches the callback unchanged.
                    error = EvromexWebView.LoadError(
                        errorType = WebViewErrorType.SIGN_IN,
                        url = "",
                        description = "code grant sign in error",
                        cause = error,
                    )
                }
                signInHost.onSignInError(error)
            }
        }
    }
}
