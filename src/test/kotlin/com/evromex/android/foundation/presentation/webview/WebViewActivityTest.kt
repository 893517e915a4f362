package com.evromex.android.foundation.presentation.webview

import a_plugin.ActionIntents
import a_plugin.DeepLinkResolver
import a_plugin.DetailId
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import com.evromex.android.foundation.presentation.EvromexWebView
import com.evromex.android.idleUntil
import com.evromex.android.startThroughManifest
import com.evromex.android.tap
import com.evromex.android.webRequest
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.fsb.legacy.popup.PopUp
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import java.util.concurrent.TimeUnit

/** A page the app opens with ACTION_START_WEB_VIEW is loaded into the web view screen. */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

    private val server = StandInServer().start()

    @After
    fun tearDown() = server.stop()

    private val page get() = "${server.baseUrl}/recipes/overview"

    private fun start(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val intent = ActionIntents.createIntent(app, "com.garrorio.evromex.ACTION_START_WEB_VIEW", DetailId(page), null)
        return startThroughManifest(intent)
    }

    // The page is loaded with its own cookies only: one left from before (another session's) is gone.
    @Test
    fun startWebViewLoadsTheGivenPage() {
        CookieManager.getInstance().setCookie(page, "session=old")
        val webView = start().requireViewById<EvromexWebView>(R.id.webView)
        assertEquals(page, shadowOf(webView).lastLoadedUrl)
        assertNull(CookieManager.getInstance().getCookie(page))
    }

    // The page's text follows the app's text size: the web view's zoom becomes the page's root font size, not a zoom.
    @Test
    fun aLoadedPageTakesTheTextZoomAsItsFontSize() {
        val webView = start().requireViewById<EvromexWebView>(R.id.webView)
        webView.settings.textZoom = 130

        webView.webViewClient.onPageFinished(webView, page)

        assertEquals(100, webView.settings.textZoom)
        assertEquals("document.documentElement.style.setProperty(\"font-size\", \"20.8px\");", shadowOf(webView).lastEvaluatedJavascript)
    }

    /** A mailto link the page follows opens the mail app with its address, and the page stays. */
    @Test
    fun aMailtoLinkOpensTheMailApp() {
        val screen = start()
        val webView = screen.requireViewById<EvromexWebView>(R.id.webView)

        assertTrue(webView.webViewClient.shouldOverrideUrlLoading(webView, webRequest("mailto:chef@example.com")))

        val mail = shadowOf(screen).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals(Uri.parse("mailto:chef@example.com"), mail.data)
        assertEquals(page, shadowOf(webView).lastLoadedUrl)
    }

    // On a device with no mail app a mailto link the page follows shows the system's app chooser; the screen stays open.
    @Test
    fun aMailtoLinkWithNoMailAppShowsTheChooser() {
        val chooser = ComponentName("android", "com.android.internal.app.ChooserActivity")
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addActivityIfNotPresent(chooser)
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addIntentFilterForActivity(chooser, IntentFilter(Intent.ACTION_CHOOSER).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        val screen = start()
        val webView = screen.requireViewById<EvromexWebView>(R.id.webView)

        assertTrue(webView.webViewClient.shouldOverrideUrlLoading(webView, webRequest("mailto:chef@example.com")))

        assertEquals(Intent.ACTION_CHOOSER, shadowOf(screen).nextStartedActivity.action)
        assertFalse(screen.isFinishing)
    }

    // A tel link the page follows opens the dialer with its number.
    @Test
    fun aTelLinkOpensTheDialer() {
        val screen = start()
        val webView = screen.requireViewById<EvromexWebView>(R.id.webView)

        assertTrue(webView.webViewClient.shouldOverrideUrlLoading(webView, webRequest("tel:+4930123")))

        val dial = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals(Uri.parse("tel:+4930123"), dial.data)
    }

    // The page reports its own failure through the web error link: the error view shows in its place.
    @Test
    fun thePagesWebErrorLinkShowsTheErrorView() {
        val screen = start()
        val webView = screen.requireViewById<EvromexWebView>(R.id.webView)

        assertTrue(webView.webViewClient.shouldOverrideUrlLoading(webView, webRequest("${server.baseUrl}/web-error")))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.VISIBLE, screen.requireViewById<View>(R.id.genericErrorView).visibility)
    }

    // A link to an external page the page follows opens in the browser the device has, without a prompt.
    @Test
    fun anExternalLinkOpensInTheBrowser() {
        val browser = ComponentName("org.example.browser", "org.example.browser.BrowserActivity")
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addActivityIfNotPresent(browser)
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addCategory(Intent.CATEGORY_BROWSABLE); addDataScheme("https") })
        val screen = start()
        val webView = screen.requireViewById<EvromexWebView>(R.id.webView)
        val link = "https://example.org/external-url-without-consent/offer"

        assertTrue(webView.webViewClient.shouldOverrideUrlLoading(webView, webRequest(link)))

        idleUntil { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(link, shadowOf(screen).nextStartedActivity?.dataString)
    }

    // A link to an external page that asks for consent opens in the browser only once the prompt's Yes is tapped.
    @Test
    fun anExternalLinkWithConsentOpensInTheBrowserOnItsYes() {
        val browser = ComponentName("org.example.browser", "org.example.browser.BrowserActivity")
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addActivityIfNotPresent(browser)
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addCategory(Intent.CATEGORY_BROWSABLE); addDataScheme("https") })
        val screen = start()
        val webView = screen.requireViewById<EvromexWebView>(R.id.webView)
        val link = "https://example.org/external-url/offer"

        assertTrue(webView.webViewClient.shouldOverrideUrlLoading(webView, webRequest(link)))
        shadowOf(Looper.getMainLooper()).idle()
        val prompt = (screen as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<PopUp>().single()
        assertTrue("Open $link in your browser?" in listOf(prompt.binding.centeredMessage.text.toString(), prompt.binding.leftAlignedMessage.text.toString()))
        assertNull(shadowOf(screen).peekNextStartedActivity())
        // The prompt's arguments are parcelled, as when the app goes to the background with it open.
        Parcel.obtain().apply { writeBundle(prompt.requireArguments()) }.recycle()
        prompt.binding.confirmButton.tap()

        idleUntil { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(link, shadowOf(screen).nextStartedActivity?.dataString)
    }

    /** The page's server answers an error: the screen hides the web view and shows the error view (not for a failed part of the page). */
    @Test
    fun aFailedPageShowsTheErrorView() {
        val screen = start()
        val webView = screen.requireViewById<EvromexWebView>(R.id.webView)
        val request = webRequest(page)
        idleUntil { webView.loadUrlSubject.hasObservers() }
        // A part of the page (an image) that fails leaves the page shown.
        val image = object : WebResourceRequest by webRequest("${server.baseUrl}/missing.png") { override fun isForMainFrame() = false }
        webView.webViewClient.onReceivedHttpError(webView, image, WebResourceResponse("image/png", "utf-8", 404, "Not Found", emptyMap(), null))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, screen.requireViewById<View>(R.id.genericErrorView).visibility)
        webView.webViewClient.onReceivedHttpError(webView, request, WebResourceResponse("text/html", "utf-8", 500, "Server Error", emptyMap(), null))
        idleUntil { screen.requireViewById<View>(R.id.genericErrorView).visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, screen.requireViewById<View>(R.id.genericErrorView).visibility)
        assertEquals(View.GONE, webView.visibility)
        // The error view's button leaves the page as back does.
        screen.requireViewById<View>(R.id.genericErrorView).requireViewById<View>(R.id.button).tap()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
    }

    // A page that cannot be reached (its host not found) shows the error view's offline illustration; one whose secure
    // connection fails shows its alert.
    @Test
    fun anUnreachablePageShowsTheOfflineErrorView() {
        for ((code, illustration) in listOf(WebViewClient.ERROR_HOST_LOOKUP to R.drawable.illu_detailed_cloud_crossed_out,
                WebViewClient.ERROR_FAILED_SSL_HANDSHAKE to R.drawable.illu_detailed_alert)) {
            val screen = start()
            val webView = screen.requireViewById<EvromexWebView>(R.id.webView)
            idleUntil { webView.loadUrlSubject.hasObservers() }
            val error = object : WebResourceError() {
                override fun getErrorCode() = code
                override fun getDescription() = "net::ERR_FAILED"
            }
            webView.webViewClient.onReceivedError(webView, webRequest(page), error)
            idleUntil { screen.requireViewById<View>(R.id.genericErrorView).visibility == View.VISIBLE }

            val image = screen.requireViewById<View>(R.id.genericErrorView).requireViewById<ImageView>(R.id.image)
            assertEquals("error $code", illustration, shadowOf(image.drawable).createdFromResId)
        }
    }

    // Once the page has loaded, a link it follows to another of its server's pages, or to its own path on another host, opens in a sub web view.
    @Test
    fun aLinkToAnotherPageOpensASubWebView() {
        val screen = start()
        val webView = screen.requireViewById<EvromexWebView>(R.id.webView)
        idleUntil { webView.loadUrlSubject.hasObservers() }
        webView.webViewClient.onPageFinished(webView, page)
        for (link in listOf("${server.baseUrl}/recipes/tips", page.replace("127.0.0.1", "localhost"))) {
            assertTrue(webView.webViewClient.shouldOverrideUrlLoading(webView, webRequest(link)))

            val next = shadowOf(screen).nextStartedActivity
            assertEquals("com.garrorio.evromex.ACTION_START_SUB_WEB_VIEW", next.action)
            assertEquals(DetailId(link), next.getParcelableExtra<DetailId>("action data"))
            // The client takes no link for 500 ms after one it handled.
            shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
        }
    }

    // A form the page posts to an app link (the notification setup) that its server refuses opens the link in the app; no error shows.
    @Test
    fun aRefusedPostToAnAppLinkOpensItInTheApp() {
        val screen = start()
        val webView = screen.requireViewById<EvromexWebView>(R.id.webView)
        idleUntil { webView.loadUrlSubject.hasObservers() }
        val link = "${server.baseUrl}/notification-setup"
        val post = object : WebResourceRequest by webRequest(link) { override fun getMethod() = "POST" }

        webView.webViewClient.onReceivedHttpError(webView, post, WebResourceResponse("text/html", "utf-8", 405, "Method Not Allowed", emptyMap(), null))
        idleUntil { shadowOf(screen).peekNextStartedActivity() != null }

        assertEquals(GlobalContext.get().get<DeepLinkResolver>().resolve(link)!!.first, shadowOf(screen).nextStartedActivity?.action)
        assertEquals(View.GONE, screen.requireViewById<View>(R.id.genericErrorView).visibility)
    }

    // A link the page follows to the profile preferences opens them, not the profile (whose link's pattern took it).
    @Test
    fun aProfilePreferencesLinkOpensThePreferences() {
        val app = RuntimeEnvironment.getApplication()
        for (action in listOf("com.garrorio.evromex.ACTION_START_PROFILE", "com.garrorio.evromex.ACTION_START_PROFILE_PREFERENCES")) {
            val component = ComponentName(app.packageName, "$action.Screen")
            shadowOf(app.packageManager).addActivityIfNotPresent(component)
            shadowOf(app.packageManager).addIntentFilterForActivity(component, IntentFilter(action).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }
        val screen = start()
        val webView = screen.requireViewById<EvromexWebView>(R.id.webView)

        assertTrue(webView.webViewClient.shouldOverrideUrlLoading(webView, webRequest("${server.baseUrl}/profile-preferences")))
        idleUntil { shadowOf(screen).peekNextStartedActivity() != null }

        assertEquals("com.garrorio.evromex.ACTION_START_PROFILE_PREFERENCES", shadowOf(screen).nextStartedActivity?.action)
    }

    // The page's link back to its first page loads that page again.
    @Test
    fun thePopToRootLinkLoadsTheFirstPageAgain() {
        val screen = start()
        val webView = screen.requireViewById<EvromexWebView>(R.id.webView)
        idleUntil { webView.loadUrlSubject.hasObservers() }
        webView.webViewClient.onPageFinished(webView, page)
        // The page went on to another of its pages.
        webView.loadUrl("${server.baseUrl}/recipes/tips")

        assertTrue(webView.webViewClient.shouldOverrideUrlLoading(webView, webRequest("${server.baseUrl}/poptowebroot")))
        assertEquals(page, shadowOf(webView).lastLoadedUrl)
    }

    // Turned, the screen shows the page the web view went on to, not its first page again.
    @Test
    fun aTurnedScreenKeepsThePageItWentOnTo() {
        val intent = ActionIntents.createIntent(RuntimeEnvironment.getApplication(), "com.garrorio.evromex.ACTION_START_WEB_VIEW", DetailId(page), null)
        val controller = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup()
        val webView = controller.get().requireViewById<EvromexWebView>(R.id.webView)
        idleUntil { webView.loadUrlSubject.hasObservers() }
        webView.webViewClient.onPageFinished(webView, page)
        webView.loadUrl("${server.baseUrl}/recipes/tips")

        val turned = controller.recreate().get().requireViewById<EvromexWebView>(R.id.webView)
        idleUntil { shadowOf(turned).lastLoadedUrl != null }
        assertEquals("${server.baseUrl}/recipes/tips", shadowOf(turned).lastLoadedUrl)
    }

    /** A page refused for the session (401) a third time is not loaded again: the error view shows. */
    @Test
    fun aPageRefusedThreeTimesShowsTheErrorView() {
        val screen = start()
        val webView = screen.requireViewById<EvromexWebView>(R.id.webView)
        repeat(3) {
            idleUntil { webView.loadUrlSubject.hasObservers() }
            webView.webViewClient.onReceivedHttpError(webView, webRequest(page), WebResourceResponse("text/html", "utf-8", 401, "Unauthorized", emptyMap(), null))
        }
        idleUntil { screen.requireViewById<View>(R.id.genericErrorView).visibility == View.VISIBLE }

        assertEquals(2, webView.retry)
        assertEquals(View.VISIBLE, screen.requireViewById<View>(R.id.genericErrorView).visibility)
    }

    /** A page refused for the session (401) is loaded again; once that load is done the page stays, after the first load's wait too. */
    @Test
    fun aPageRefusedForTheSessionIsLoadedAgainAndStays() {
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        // Each load starts at once, as a quick io thread starts it before the client has failed the refused one.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        try {
            val screen = start()
            val webView = screen.requireViewById<EvromexWebView>(R.id.webView)
            idleUntil { webView.loadUrlSubject.hasObservers() }
            webView.webViewClient.onReceivedHttpError(webView, webRequest(page), WebResourceResponse("text/html", "utf-8", 401, "Unauthorized", emptyMap(), null))
            idleUntil { webView.loadUrlSubject.hasObservers() }
            // While the page loads again, the refused load's failure shows no error view.
            assertEquals(View.GONE, screen.requireViewById<View>(R.id.genericErrorView).visibility)
            webView.webViewClient.onPageFinished(webView, page)
            clock.advanceTimeBy(31, TimeUnit.SECONDS)
            idleUntil { webView.visibility == View.VISIBLE }

            assertEquals(1, webView.retry)
            assertEquals(View.GONE, screen.requireViewById<View>(R.id.genericErrorView).visibility)
            assertEquals(View.VISIBLE, webView.visibility)
        } finally {
            RxJavaPlugins.reset()
        }
    }

    /** Back after the screen was in the background goes back in the page's history, as before; the screen stays open. */
    @Test
    fun backAfterTheScreenWasInTheBackgroundGoesBackInThePagesHistory() {
        val app = RuntimeEnvironment.getApplication()
        val intent = ActionIntents.createIntent(app, "com.garrorio.evromex.ACTION_START_WEB_VIEW", DetailId(page), null)
        val screen = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup()
        val webView = screen.get().requireViewById<EvromexWebView>(R.id.webView)
        idleUntil { webView.loadUrlSubject.hasObservers() }
        webView.webViewClient.onPageFinished(webView, page)
        idleUntil { webView.visibility == View.VISIBLE }
        // The page follows a link to a part of itself: the web view keeps it in its history.
        assertFalse(webView.webViewClient.shouldOverrideUrlLoading(webView, webRequest("$page#tips")))
        shadowOf(webView).pushEntryToHistory(page)
        shadowOf(webView).pushEntryToHistory("$page#tips")
        screen.pause().stop().restart().start().resume()
        shadowOf(Looper.getMainLooper()).idle()

        (screen.get() as ComponentActivity).onBackPressedDispatcher.onBackPressed()

        assertEquals(1, shadowOf(webView).goBackInvocations)
        assertFalse(screen.get().isFinishing)
    }
}
