/*
 * A WebView that loads pages as Rx Completables with a timeout, injects cookies for each load, and
 * sends URLs that match registered patterns to native handlers. The init block registers the
 * pattern handlers, installs an EvromexWebViewClient that forwards action pairs to actionDelegate,
 * adds a fullscreen chrome client, and enables JavaScript and DOM storage with a user agent from
 * Koin. Each Completable load swaps in a fresh loadUrlSubject and waits on it through
 * loadWithTimeout. Plain loadUrl calls wipe all cookies first, while loadUrlWithCookies installs
 * the given ones.
 */
package com.evromex.android.foundation.presentation

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import com.evromex.android.foundation.presentation.extensions.applySchedulers
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.garrorio.evromex.R
import io.reactivex.rxjava3.core.Completable
import java.util.concurrent.TimeUnit
import a_plugin.ActionDelegate
import a_plugin.ErrorCode
import a_plugin.FullscreenChromeClient
import org.koin.core.context.GlobalContext
import a_plugin.UrlDispatcher
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import io.reactivex.rxjava3.subjects.CompletableSubject
import io.reactivex.rxjava3.schedulers.Schedulers
import a_plugin.UserAgent
import a_plugin.WebViewActionHandler
import org.koin.core.qualifier.named
import androidx.core.graphics.Insets

class EvromexWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    companion object {
        private const val KEY_URL = "extra url"
        private const val KEY_SCROLL_POSITION = "extra scroll position"
    }

    data class RestoreState(val scrollPosition: Int, val delay: Long)

    /**
     * Carries a failed load's details as a Throwable so it can travel as an Rx error; status stays
     * -1 and responseHeaders null when none are given, and message and cause go to the Throwable
     * constructor.
     */
    data class LoadingError(
        val errorType: ErrorCode,
        val status: Int = -1,
        val failedUrl: String,
        val responseHeaders: Map<String, String>? = null,
        override val message: String?,
        val throwable: Throwable? = null
    ) : Throwable(message, throwable)

    var onNavigationErrorCallback: ((LoadingError) -> Unit)? = null
    var onRecipePopupClicked: ((String) -> Unit)? = null
    var subWebViewLauncher: ActivityResultLauncher<Intent>? = null
    var actionDelegate: ActionDelegate? = null
    var onTokenRefresh: (() -> Unit)? = null
    var onPopToWebRoot: ((showSwitcher: Boolean) -> Unit)? = null
    var onMailTo: ((url: String) -> Unit)? = null
    var onTel: ((url: String) -> Unit)? = null
    var onPrint: ((webView: WebView) -> Unit)? = null
    var onRegisterDone: (() -> Unit)? = null
    var onManageMemoriesClicked: (() -> Unit)? = null
    var onRemoveMemoriesClicked: (() -> Unit)? = null
    var onPageFinished: ((url: String) -> Unit)? = null

    /**
     * The callback reads actionDelegate each time it fires, so a delegate set after construction
     * still receives the action pair; while the delegate is null the action is dropped.
     */
    private val webClient by lazy {
        EvromexWebViewClient(this) { actionDelegate?.onAction(it.first, it.second) }
    }

    /**
     * Timeout in seconds for loadWithTimeout, read from the integer resource on first use.
     */
    private val loadingTimeout by lazy {
        context.resources.getInteger(R.integer.loading_timeout).toLong()
    }

    var retry: Int = 0

    var shouldConsiderToolbarForTopInset: Boolean = false
    var shouldApplyWindowInsets = false

    var toolbarHeightProvider: (() -> Int?)? = null

    var cookies: List<Pair<String, String>> = listOf()
        private set

    /**
     * Maps URL patterns to handlers that take the URL and the regex group values; registering the
     * same Regex instance again replaces its handler, and the HashMap keeps no registration order.
     */
    val registeredUrlsContains = HashMap<Regex, (url: String, groupValues: List<String>) -> Unit>()

    /**
     * Each load call replaces this before the page starts, because a CompletableSubject that has
     * completed or failed stays terminated and would end the next wait at once.
     */
    var loadUrlSubject: CompletableSubject = CompletableSubject.create()

    var useSubWebViewsForNavigation = true

    init {
        // Koin named qualifier; resolving it throws if no UserAgent is bound under that name.
        val userAgent = GlobalContext.get().get<UserAgent>(named("user agent evromex app")).value

        registerUrlCallback(Regex(context.getString(R.string.recipe_context_menu_url_regex)), WebViewActionHandler(this, 10))

        registerUrlCallback(Regex(context.getString(R.string.poptowebroot_deeplink)), WebViewActionHandler(this, 1))

        registerUrlCallback(Regex(context.getString(R.string.mailto_regex)), WebViewActionHandler(this, 2))

        registerUrlCallback(Regex(context.getString(R.string.tel_regex)), WebViewActionHandler(this, 3))

        registerUrlCallback(Regex(context.getString(R.string.web_error_regex)), WebViewActionHandler(this, 4))

        registerUrlCallback(Regex(context.getString(R.string.print_regex)), WebViewActionHandler(this, 5))

        registerUrlCallback(Regex(context.getString(R.string.web_legal_update_done)), WebViewActionHandler(this, 6))

        registerUrlCallback(Regex(context.getString(R.string.registration_done)), WebViewActionHandler(this, 7))

        registerUrlCallback(Regex(context.getString(R.string.assistant_manage_memories_regex)), WebViewActionHandler(this, 8))

        registerUrlCallback(Regex(context.getString(R.string.assistant_turn_off_memories_regex)), WebViewActionHandler(this, 9))

        registerUrlCallback(Regex(context.getString(R.string.web_registration_committed)), WebViewActionHandler(this, 11))

        registerUrlCallback(Regex(context.getString(R.string.force_sync_regex)), WebViewActionHandler(this, 12))

        registerUrlCallback(Regex(context.getString(R.string.forgot_password_regex)), WebViewActionHandler(this, 13))

        registerUrlCallback(Regex(context.getString(R.string.more_information_regex)), WebViewActionHandler(this, 0))

        // Regex.escape makes the prefix literal and '.*' accepts any suffix, so every URL starting
        // with that prefix goes to UrlDispatcher; the group values are ignored.
        registerUrlCallback(
            Regex("${Regex.escape("com.example.recipes://code-grant")}.*"),
            { url, _ -> UrlDispatcher.dispatchUrl(url) }
        )

        webViewClient = webClient

        settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            this.userAgentString = userAgent

            cacheMode = WebSettings.LOAD_DEFAULT
        }

        isFocusable = true
        isFocusableInTouchMode = true
        requestFocus(FOCUS_DOWN)

        // The cast requires the view to be created with an MvpActivity context; any other context
        // throws ClassCastException here.
        webChromeClient = FullscreenChromeClient(context as MvpActivity)

        WebView.setWebContentsDebuggingEnabled(false)
    }

    /**
     * Uses the resource timeout, or zero seconds when the URL is null or blank, so such a wait
     * fails at once unless the subject has already completed; any error, the timeout included,
     * goes to TimeoutErrorMapper, which decides the resulting Completable.
     */
    fun loadWithTimeout(subject: CompletableSubject, url: String?): Completable {
        return subject
            .timeout(
                if (url.isNullOrBlank()) {
                    0L
                } else {
                    loadingTimeout
                },
                TimeUnit.SECONDS,
                Schedulers.computation()
            )
            .applySchedulers()
            .onErrorResumeNext(TimeoutErrorMapper(this))
    }

    var currentUrl: String? = null

    var restoreState: RestoreState? = null

    /**
     * Replaces every cookie in the app-wide CookieManager, not only those of this view: all are
     * removed, each pair is set as (URL, cookie string), and flush persists them. An empty list
     * leaves no cookies.
     */
    fun setCookies(cookies: List<Pair<String, String>>) {
        CookieManager.getInstance().apply {
            removeAllCookies(null)

            for (cookie in cookies) {
                setCookie(cookie.first, cookie.second)
            }
            flush()
        }

        this.cookies = cookies.map { it.first to it.second }
    }

    fun setInjectFontStyles(enabled: Boolean) {
        webClient.injectFontStyles = enabled
    }

    /**
     * Every plain load, loadUrl(url) included, clears all cookies first, so cookies from an
     * earlier loadUrlWithCookies do not carry over.
     */
    override fun loadUrl(url: String, additionalHttpHeaders: MutableMap<String, String>) {
        setCookies(ArrayList())
        super.loadUrl(url, additionalHttpHeaders)
    }

    override fun loadUrl(url: String) {
        loadUrl(url, HashMap())
    }

    fun loadUrlWithCookies(
        url: String,
        cookies: List<Pair<String, String>>,
        additionalHttpHeaders: MutableMap<String, String>
    ) {
        setCookies(cookies)
        // Calls the superclass directly, skipping the override above, which would wipe the cookies
        // just set.
        super.loadUrl(url, additionalHttpHeaders)
    }

    fun registerUrlCallback(
        regex: Regex,
        callback: (url: String, groupValues: List<String>) -> Unit
    ) {
        registeredUrlsContains[regex] = callback
    }

    /**
     * Stores the saved scroll position (0 if none) with the caller's delay, and returns the saved
     * URL, or null when the bundle holds none.
     */
    fun restoreState(inState: Bundle, requestOffline: Long): String? {
        restoreState = RestoreState(
            scrollPosition = inState.getInt(KEY_SCROLL_POSITION, 0),
            delay = requestOffline
        )
        return inState.getString(KEY_URL)
    }

    /**
     * Loads the URL with the given extra cookies (pairs of URL and cookie) and headers when
     * subscribed; completes when the page has finished loading, fails on a load error or timeout.
     */
    fun loadUrl(url: String, additionalHttpHeaders: Map<String, String>, additionalCookies: List<List<String>>): Completable =
        Completable.defer {
            // Runs inside defer, so nothing loads until subscription and each subscription starts
            // its own load with a fresh subject. Each inner cookie list needs at least two items
            // (URL, then cookie), or the indexing throws.
            loadUrlSubject = CompletableSubject.create()
            currentUrl = url
            loadUrlWithCookies(url, additionalCookies.map { it[0] to it[1] }, additionalHttpHeaders.toMutableMap())
            loadWithTimeout(loadUrlSubject, url)
        }

    /**
     * Loads the current page again, keeping the cookies of its load.
     */
    fun reloadCurrentUrl(): Completable = Completable.defer {
        loadUrlSubject = CompletableSubject.create()
        reload()
        // The timeout choice uses the WebView's own url, so a null url makes the wait fail at once
        // unless the subject has already completed.
        loadWithTimeout(loadUrlSubject, url)
    }

    /**
     * Forgets the cookies this view injected with its loads (before the view is destroyed).
     */
    fun clearCookieInjectionCallbacks() {
        // Only the recorded list is emptied; cookies already in CookieManager stay until the next
        // setCookies.
        cookies = listOf()
    }

    /**
     * True when the page has no web history to go back to, so going back leaves for the native
     * screen.
     */
    val isNativeCallback: Boolean
        get() = !canGoBack()

    /**
     * Goes back one page in the web history, towards the native screen that opened the web view.
     */
    fun backToNativeScreen() {
        if (canGoBack()) goBack()
    }

    /**
     * The saved URL to load again, with the saved scroll position restored after the delay.
     */
    fun injectAndReconstructSavedInstanceState(inState: Bundle, delay: Long): String? = restoreState(inState, delay)

    /**
     * The last system bar insets; with shouldApplyWindowInsets they pad the web view (the top also
     * by the toolbar's height when shouldConsiderToolbarForTopInset).
     */
    var cachedSystemBarInsets: androidx.core.graphics.Insets = androidx.core.graphics.Insets.NONE

    /**
     * Always caches the insets but pads only when shouldApplyWindowInsets is set. For example, a
     * top inset of 24 and a toolbar height of 56 give a top padding of 80; without the toolbar
     * flag, or when the provider is missing or returns null, the toolbar adds 0.
     */
    fun updateCachedSystemBarInsetsWithInsets(systemBars: Insets) {
        cachedSystemBarInsets = systemBars
        if (!shouldApplyWindowInsets) return
        val toolbarHeight = if (shouldConsiderToolbarForTopInset) toolbarHeightProvider?.invoke() ?: 0 else 0
        setPadding(cachedSystemBarInsets.left, cachedSystemBarInsets.top + toolbarHeight, cachedSystemBarInsets.right, cachedSystemBarInsets.bottom)
    }
}
