/*
 * Backs a web view screen. It loads URLs, resolves deep links and reloads the view through RxJava
 * chains, and passes the logging and recipe callbacks it overrides on to the delegate from the
 * params. loadUrl, refreshPrivileges and openDeepLink each add one subscription to the inherited
 * disposables, and all three share the same subscribe, error and completion handlers. onBind
 * starts a one-shot font-toggle check and a session-change stream, and onUnbind clears only the
 * session stream's container. printWebView is a static helper that sends a WebView's page to the
 * system print service.
 */
package a_plugin

import android.content.Context
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintManager
import android.webkit.WebView
import com.evromex.android.foundation.presentation.extensions.pin
import com.evromex.android.foundation.presentation.extensions.pinFlowable
import com.evromex.android.foundation.presentation.extensions.pinSingle
import com.evromex.android.foundation.presentation.webview.WebViewViewState
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import com.garrorio.evromex.R

open class BasePresenter2(
    params: WebViewPresenterParams,
    mvpPresenterParams: MvpPresenterParams,
): BasePresenter(mvpPresenterParams, params.view), RecipeActionCallback {
    /**
     * All ten final overrides below forward to this delegate, passing their arguments through
     * unchanged.
     */
    val delegate = params.delegate
    val params: WebViewPresenterParams = params
    val mvpPresenterParams: MvpPresenterParams = mvpPresenterParams
    /**
     * loadUrl sets this before it builds the request, so it holds the last requested URL even
     * while that load is still running or after it has failed.
     */
    var currentUrl: String? = null
    var fontOverride: Boolean? = null

    // Cleared when the view is unbound.
    val bindDisposables = CompositeDisposable()
    /**
     * Holds the font-override toggle check made in onBind, and onUnbind does not clear it.
     */
    val fontDisposables = CompositeDisposable()

    /**
     * These handler instances are stored as fields, so the same three objects go to every
     * subscription made by loadUrl, refreshPrivileges and openDeepLink.
     */
    val onActionComplete = SwitchedFunction0(this, 13)
    val onActionError = WebViewCallbacks(this, 3)
    val onActionSubscribe = WebViewCallbacks(this, 4)

    final override fun logEvent(cx: LoadingIndicator?, recipeId: String, s: String?) {
        delegate.logEvent(cx, recipeId, s)
    }

    final override fun setUserId(recipeId: String, s: String?) {
        delegate.setUserId(recipeId, s)
    }

    final override fun logException(recipeId: String, cx: LoadingIndicator?) {
        delegate.logException(recipeId, cx)
    }

    final override fun logMessage(recipeId: String, s: String?, cx: LoadingIndicator?, s1: String?) {
        delegate.logMessage(recipeId, s, cx, s1)
    }

    final override fun setUserProperties(eventName: String, parameters: Map<String, Any>, recipeId: String) {
        delegate.setUserProperties(eventName, parameters, recipeId)
    }

    final override fun logScreen(recipeId: String, recipeTitle: String, eventName: String, ida: AnalyticsValues?) {
        delegate.logScreen(recipeId, recipeTitle, eventName, ida)
    }

    final override fun configure(recipeId: String, onBookmarkStateLoadedListener: (ConfiguredState) -> Unit) {
        delegate.configure(recipeId, onBookmarkStateLoadedListener)
    }

    final override fun logWarning(recipeId: String, cx: LoadingIndicator?) {
        delegate.logWarning(recipeId, cx)
    }

    final override fun logInfo(cx: LoadingIndicator?, recipeId: String, s: String?) {
        delegate.logInfo(cx, recipeId, s)
    }

    final override fun withScope(recipeId: String, onStateLoadedListener: (scope: FetchedResourceScopeRequest, id: String) -> Unit) {
        delegate.withScope(recipeId, onStateLoadedListener)
    }

    /**
     * The session is read as soon as this method is called, because Single.just takes a value that
     * is already computed, while the per-URL lookup waits until subscription. An empty Maybe from
     * that lookup becomes an empty list, so the zip still gets a value when there are no details,
     * and DetailsZipper combines the two results.
     */
    fun loadRecipeWithDetails(url: String): Single<*> {
        val defaults = MaybeResult.empty<Map<String, Any>>().defaultIfEmpty(emptyMap())
        val details = Single.just(params.sessionProvider.value.current())
            .flatMapMaybe(WebViewUrlCallbacks(this, url, 0))
        return Single.zip(defaults, details.defaultIfEmpty(emptyList()), DetailsZipper)
    }

    fun loadUrl(url: String) {
        this.currentUrl = url

        // Apart from the session read, this request does no work until subscribeBy below
        // subscribes to the chain.
        val request = loadRecipeWithDetails(url)

        disposables.add(
            request
                .flatMapCompletable(WebViewUrlCallbacks(this, url, 1))
                .pin()
                .doOnSubscribe(onActionSubscribe)
                .subscribeBy(
                    onError = onActionError,
                    onComplete = onActionComplete
                )
        )
    }

    fun showError(errorType: ErrorCause) {
        // The three boolean flags are fixed, so each call renders the same state and only
        // errorType differs.
        params.view.render(WebViewViewState(true, errorType, false, false))
    }

    fun refreshPrivileges() {
        // Reloads the view and reports through the same handlers as loadUrl, and currentUrl stays
        // as it was.
        disposables.add(
            params.view.reload()
                .pin()
                .doOnSubscribe(onActionSubscribe)
                .subscribeBy(
                    onError = onActionError,
                    onComplete = onActionComplete
                )
        )
    }

    fun openDeepLink(linkIdentifier: String, map: Map<String, Any>?) {
        disposables.add(
            params.linkResolver
                .resolve(linkIdentifier, map ?: emptyMap())
                .flatMapCompletable(WebViewFunctions(this, 1))
                .pin()
                .doOnSubscribe(onActionSubscribe)
                .subscribeBy(
                    onError = onActionError,
                    onComplete = onActionComplete
                )
        )
    }

    override fun onUnbind() {
        super.onUnbind()
        // The session-change subscription from onBind stops here, after the superclass has
        // unbound.
        bindDisposables.clear()
    }

    override fun onBind() {
        super.onBind()

        val params = params

        // A one-shot check of the font-override toggle, and its result goes to WebViewCallbacks
        // created with this presenter.
        fontDisposables.add(
            params.featureToggles.value
                .isEnabled("featureToggleFontOverrideMarkets")
                .pinSingle()
                .subscribeBy(
                    onError = SwitchedFunction1(11),
                    onSuccess = WebViewCallbacks(this, 2)
                )
        )

        // LATEST keeps only the newest session change while downstream is busy, so changes in
        // between can be dropped. WebViewFunctions maps each kept change before it reaches the
        // onNext handler.
        bindDisposables.add(
            params.sessionSource.value.changes
                .toFlowable(BackpressureStrategy.LATEST)
                .flatMap(WebViewFunctions(this, 0))
                .pinFlowable()
                .subscribeBy(
                    onError = SwitchedFunction1(10),
                    onNext = WebViewCallbacks(this, 1)
                )
        )
    }

    companion object {
        const val DEFAULT = 0

        @JvmStatic
        fun printWebView(activityContext: Context, webView: WebView) {
            val printManager = activityContext.getSystemService(Context.PRINT_SERVICE) as PrintManager
            // When the page has no title, a string resource is used instead, and the same title
            // names both the document adapter and the print job.
            val title = webView.title ?: activityContext.getString(R.string.tmde_meta_all_basetitle)
            val adapter: PrintDocumentAdapter = webView.createPrintDocumentAdapter(title)
            // The attributes are built with nothing set, so no media size, resolution or margins
            // are fixed here.
            printManager.print(
                title,
                adapter,
                PrintAttributes.Builder().build()
            )
        }
    }
}
