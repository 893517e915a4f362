/*
 * Base fragment that drives an EvromexWebView through a RecipePresenter resolved from Koin. It
 * takes a URL from action data, the intent or the arguments, and on start decides whether to load
 * it, replay the view state or do nothing. Web view callbacks are set in pairs. onStart sets
 * token, navigation, mail, phone and print handlers and onStop clears part of them. onResume sets
 * the error button, action delegate and popup handlers, and onPause clears them. The presenter
 * reports back through setNavigationListener, showError and updateLoadingView. onDestroyView
 * destroys the web view and drops the binding.
 */
package com.evromex.android.foundation.presentation.webview

import a_plugin.AssistantWebViewDetailInfo
import a_plugin.BasePresenter
import a_plugin.ErrorCode
import androidx.viewbinding.ViewBinding
import a_plugin.LoadAction
import a_plugin.RecipePresenter
import a_plugin.WebViewHost
import a_plugin.activityIntent
import a_plugin.applyInsets
import a_plugin.hostContext
import a_plugin.launchEmailViewer
import a_plugin.launchPhoneViewer
import io.reactivex.rxjava3.core.Completable
import org.koin.core.parameter.parametersOf
import a_plugin.setOnWebViewAction
import a_plugin.setVisibleOrGone
import a_plugin.url
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.widget.TextView
import androidx.core.view.isVisible
import com.evromex.android.foundation.presentation.EvromexWebView
import com.evromex.android.foundation.presentation.extensions.createActionDelegate
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.evromex.android.foundation.presentation.mvp.MvpFragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.garrorio.uicomponents.android.error.GenericErrorView
import kotlin.LazyThreadSafetyMode
import com.garrorio.evromex.R

@Suppress("TooManyFunctions", "LargeClass")
abstract class AbstractWebViewFragment<T : ViewBinding> : MvpFragment(), WebViewHost {

    companion object {

        const val DEFAULT_MODE = 0

        @JvmStatic
        fun applyWebViewDefaults(webView: EvromexWebView) {
            webView.setOnWebViewAction { }
        }

        @JvmStatic
        fun configureErrorView(errorView: GenericErrorView) {
            errorView.setOnErrorAction { }
        }

        /**
         * Cases are checked in order, and an empty or null title wins over all error flags.
         * Example: title "Recipes", no load error, error view showing and root page gives
         * LOAD_URL. With the same flags on a non-root page, and immediateReload false, it gives
         * NO_ACTION.
         */
        @JvmStatic
        fun resolveLoadAction(
            viewStateTitle: String?,
            isErrorViewShowing: Boolean,
            hasLoadError: Boolean,
            isRootPage: Boolean,
            immediateReload: Boolean
        ) = when {
            viewStateTitle.isNullOrEmpty() -> {
                if (isRootPage) {
                    LoadAction.LOAD_URL
                } else {
                    LoadAction.NO_ACTION
                }
            }
            hasLoadError -> LoadAction.UPDATE_VIEW
            isErrorViewShowing && isRootPage -> LoadAction.LOAD_URL
            immediateReload -> LoadAction.REINJECT_COOKIES
            else -> LoadAction.NO_ACTION
        }

        @JvmStatic
        fun getActionData(intent: Intent?): AssistantWebViewDetailInfo? =
            intent?.getParcelableExtra<Parcelable>("action data") as? AssistantWebViewDetailInfo
    }

    /**
     * Resolved from Koin on first access, with this fragment passed as the parameter. Later reads
     * return the same instance.
     */
    open val presenter: RecipePresenter by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        PresenterResolver(this, null) { parametersOf(this) }
    )

    /**
     * Only these actions take the deep-link path in loadFromIntent. Every other action, including
     * null, loads the plain URL.
     */
    open fun hasWebViewAction(action: String?): Boolean = action == "com.garrorio.evromex.ACTION_START_WEB_VIEW_FOR_TOKEN" ||
        action == "com.garrorio.evromex.ACTION_START_WEB_VIEW_MODAL_FOR_TOKEN" ||
        action == "com.garrorio.evromex.ACTION_START_EVROMEX_ASSISTANT_WEB_VIEW"

    abstract fun getWebView(): EvromexWebView?
    abstract fun createBinding(container: ViewGroup?): T

    open fun getToolbar(): MaterialToolbar? = null
    open fun getToolbarTitle(): TextView? = null

    /**
     * Set in onCreateView and cleared after super.onDestroyView, so it is non-null only while the
     * view exists.
     */
    protected var binding: T? = null

    /**
     * A web view that already has a URL reloads it. If there is no URL or no web view, the
     * returned Completable loads from the activity's intent only when it is subscribed.
     */
    override fun getViewState(): Completable {
            getWebView()?.let { webView ->
                return if (webView.url != null) {
                    webView.reloadCurrentUrl()
                } else {
                    Completable.fromAction { loadFromIntent(null) }
                }
            }

            return Completable.fromAction { loadFromIntent(null) }
    }

    fun loadUrl(url: String, additionalCookies: List<List<String>>, additionalHttpHeaders: Map<String, String>): Completable {
        // With no web view this completes at once and loads nothing.
        val webView = getWebView() ?: return Completable.complete()

        return webView.loadUrl(url, additionalHttpHeaders, additionalCookies)
    }

    /**
     * Precedence is the action data's targetUrl, then the intent's URL, then the fragment
     * arguments. If all are missing, an empty string is passed on.
     */
    fun resolveUrl(intent: Intent?): String = getActionData(intent)?.targetUrl ?: intent?.url ?: arguments?.url ?: ""

    open fun loadFromIntent(intent: Intent?) {
        // A null argument falls back to the host activity's intent, which may itself be null.
        val sourceIntent = intent ?: activityIntent()

        val targetUrl = resolveUrl(sourceIntent)
        if (hasWebViewAction(sourceIntent?.action)) {
            val actionData = getActionData(sourceIntent)
            presenter.openDeepLink(targetUrl, actionData?.analyticsMaterialCode, actionData?.parameters.orEmpty())
        } else {
            presenter.loadUrl(targetUrl)
        }
    }

    /**
     * The fragment counts as the root page only while the presenter holds no disposables (cleared
     * when the screen stops) and the web view has no page to go back to.
     */
    open fun isRootPage() = presenter.disposables.size() == 0 && getWebView()?.canGoBack() != true

    /**
     * Final, so subclasses supply their layout only through createBinding. The binding is stored
     * before its root is returned.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return createBinding(container).also { binding = it }.root
    }

    override fun onDestroyView() {
        // Cookie-injection callbacks are cleared before the web view is destroyed.
        getWebView()?.let {
            it.clearCookieInjectionCallbacks()
            it.destroy()
        }

        (hostContext() as? MvpActivity)?.dismissActionSheet(false)
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        // The web view is paused before super.onPause. The lines below then remove the handlers
        // that onResume installed, so a paused screen sends no clicks to the presenter.
        getWebView()?.onPause()
        super.onPause()

        getErrorView()?.onButtonClickListener = null
        getWebView()?.apply {
            actionDelegate = null
            onRecipePopupClicked = null
        }
    }

    override fun onResume() {
        super.onResume()

        getErrorView()?.onButtonClickListener = { presenter.onErrorGoBackClicked() }

        getWebView()?.apply {
            onResume()
            // The loading-view lambda returns null, so the delegate is given no loading view.
            actionDelegate = presenter.createActionDelegate(loadingView = { null })
            onRecipePopupClicked = { url ->
                presenter.onOpenUrlClicked(url)
            }

            // onPrint is also set in onStart. onStop clears it, but onPause does not.
            onPrint = {
                presenter.onPrintClicked(this)
            }

            // Page attributes are refreshed only for a page that already has a non-empty title.
            title?.let {
                if (it.isNotEmpty()) {
                    presenter.updatePageAttributes()
                }
            }
        }

        // Runs on every resume, so these three deep-link actions log their analytic again each
        // time the screen returns.
        activityIntent()?.also {
            when (it.action) {
                "com.garrorio.evromex.ACTION_START_WEB_VIEW_FOR_LEGAL_UPDATE" ->
                    presenter.handleDeeplinkAnalytic(pageName = "privacy_policy_change")
                "com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPE_EDIT" ->
                    presenter.handleDeeplinkAnalytic(pageName = "createdrecipes_edit")
                "com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPES_RECIPE_SCALING" ->
                    presenter.handleDeeplinkAnalytic(pageName = "createdrecipes_scaling")
                else -> {}
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        getWebView()?.let {
            // The scroll position is saved only when currentUrl equals url. The URL is saved in
            // every case, even when it is null.
            if (it.currentUrl == it.url) {
                outState.putInt("extra scroll position", it.scrollY)
            }

            outState.putString("extra url", it.url)
        }

        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()

        // Without a web view, onStart ends here and nothing is wired.
        with(getWebView() ?: return) {
            onTokenRefresh = {
                presenter.refreshAuthToken()
            }

            onNavigationErrorCallback = { showError(true, null) }
            onPopToWebRoot = { presenter.popToWebViewRoot() }
            onMailTo = { recipientAddress -> launchEmailViewer(recipientAddress, null) }
            onTel = { number -> launchPhoneViewer(number) }
            onPrint = { presenter.onPrintClicked(this) }
            onRegisterDone = { presenter.onRegisterDone() }
            val viewState = WebViewViewState.fromLoadUrlSubject(loadUrlSubject)
            val isErrorViewShowing = getErrorView()?.isVisible ?: false

            // immediateReload is passed as false, so REINJECT_COOKIES never comes from this call.
            when (resolveLoadAction(title, isErrorViewShowing, viewState.hasError, isRootPage(), false)) {
                // The else branch also swallows REINJECT_COOKIES and NO_ACTION.
                LoadAction.LOAD_URL -> loadFromIntent(null)
                LoadAction.UPDATE_VIEW -> setNavigationListener(viewState)
                else -> {}
            }
        }
    }

    override fun setNavigationListener(viewState: WebViewViewState) {
        showError(viewState.hasError, viewState.errorType)
        getWebView()?.setVisibleOrGone(viewState.webViewVisible)

        // 0 means no title override. Both a missing extra and a missing intent give 0.
        val actionTitleId = activityIntent()?.getIntExtra("id of toolbar title for subpages", 0) ?: 0
        updateLoadingView(viewState.isLoading)
        // The subpage title and the close icon for modal token pages are applied only when the
        // subclass provides a toolbar.
        getToolbar()?.let {
            if (actionTitleId != 0) {
                getToolbarTitle()?.text = getString(actionTitleId)
            }

            if (activityIntent()?.action == "com.garrorio.evromex.ACTION_START_WEB_VIEW_MODAL_FOR_TOKEN") {
                it.setNavigationIcon(R.drawable.ic_close)
            }
        }
    }

    override fun onStop() {
        super.onStop()

        getWebView()?.run {
            // Only four of the handlers set in onStart are cleared. onMailTo, onTel and
            // onRegisterDone stay set until the next onStart reassigns them.
            onNavigationErrorCallback = null
            onTokenRefresh = null
            onPopToWebRoot = null
            onPrint = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When the web view returns a URL from the saved bundle, it is loaded through the
        // presenter rather than directly.
        savedInstanceState?.let { bundle ->
            getWebView()?.let { webView ->
                webView.injectAndReconstructSavedInstanceState(bundle, 300L)?.let { presenter.loadUrl(it) }
            }
        }

        this.view?.findViewById<AppBarLayout?>(R.id.appBarLayout)?.isLiftOnScroll = false

        getWebView()?.let { webView ->
            webView.shouldConsiderToolbarForTopInset = shouldConsiderToolbarForTopInset()
            webView.shouldApplyWindowInsets = shouldApplyWindowInsets()
            // Read lazily, so the toolbar's measured height after layout is used. With no toolbar
            // it is null.
            webView.toolbarHeightProvider = {
                getToolbar()?.measuredHeight
            }

            // Insets go to the ancestor right below the root of the hierarchy
            var current: View? = webView
            var belowRoot: View? = null
            var root: View? = null
            // Walks up while the parent is a View. Example: web view → A → B, where B's parent is
            // not a View, ends with root = B and belowRoot = A. With a single View ancestor,
            // belowRoot stays null, and the web view's parent is used below.
            while (current?.parent is View) {
                current = current?.parent as View
                belowRoot = root
                root = current
            }

            (belowRoot ?: webView.parent as? View ?: webView).applyInsets { _, systemBars, _, _ ->
                webView.updateCachedSystemBarInsetsWithInsets(systemBars)
            }

            // Exposes logEvent to page JavaScript under the name AnalyticsWebInterface.
            webView.addJavascriptInterface(
                AnalyticsJsInterface(),
                "AnalyticsWebInterface"
            )
        }
    }

    inner class AnalyticsJsInterface {

        @JavascriptInterface
        fun logEvent(jsonParams: String) {
            presenter.logTrackingEventFromJsBridge(jsonParams)
        }
    }

    /** Leaves the page as the back key does: a page back, or the screen closes on its first page. */
    fun goBack() {
        // Does nothing while the fragment has no activity.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    open fun shouldConsiderToolbarForTopInset() = false

    open fun shouldApplyWindowInsets() = false

    /**
     * Null before the view is created and after it is destroyed.
     */
    fun getErrorView(): GenericErrorView? = view?.findViewById(R.id.genericErrorView)

    override fun showError(error: Boolean, errorCode: ErrorCode?) {
        getErrorView()?.showError(error, errorCode)
    }

    override fun getPresenter(): BasePresenter = presenter

    /**
     * A layout without a loadingView makes this a no-op.
     */
    final override fun updateLoadingView(isLoading: Boolean) {
        view?.findViewById<View?>(R.id.loadingView)?.setVisibleOrGone(isLoading)
    }
}
