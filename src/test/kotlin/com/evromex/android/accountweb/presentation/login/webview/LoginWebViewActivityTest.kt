/*
 * Checks the web sign-in screen against a StandInServer. Each test asks the app's
 * AccountRepository for a login URL, wraps it with the current environment name in
 * LoginWebDetailInfo, and starts the web code-grant action's activity through the manifest. The
 * pages are not run. Instead, the tests call the screen's WebViewClient directly with requests
 * built by webRequest, HTTP posts to the server's /login stand for the user filling in the page,
 * and the results are read from the recorded actions, toasts, token storage and isFinishing. setUp
 * points the environment at the server and records action ids through a replaced RxBroadcast.
 */
package com.evromex.android.accountweb.presentation.login.webview

import a_plugin.AccountRepository
import a_plugin.ActionIntents
import a_plugin.EnvironmentStateStore
import a_plugin.LoginWebDetailInfo
import a_plugin.Outcome
import a_plugin.RecipeActionListener
import a_plugin.RxBroadcast
import a_plugin.TokenStorage
import a_plugin.ValidateTokenUseCase
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.webkit.WebResourceResponse
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry.getInstrumentation
import com.evromex.android.foundation.presentation.EvromexWebView
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.evromex.android.idleUntil
import com.evromex.android.presentation.home.HomeActivity
import com.evromex.android.startThroughManifest
import com.evromex.android.webRequest
import com.garrorio.evromex.R
import io.reactivex.rxjava3.core.Completable
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import java.net.HttpURLConnection
import java.net.URL

/** The web sign-in screen loads the sign-in page; the page's code-grant redirect signs the user in and goes home. */
@RunWith(RobolectricTestRunner::class)
class LoginWebViewActivityTest {

    /**
     * Started for each test instance and stopped in tearDown.
     */
    private val server = StandInServer().start()
    private val sent = mutableListOf<String>()

    @Before
    fun setUp() {
        // Must finish before getCodeGrant below, so the login URL points at this server.
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
        val recorder = object : RecipeActionListener {
            override fun handleAction(context: android.content.Context?, rxBroadcast: RxBroadcast, actionId: String, parcelable: android.os.Parcelable?, requestCode: Int?) =
                Completable.fromAction { sent += actionId }
        }
        // Every MvpActivity built after this gets a broadcast whose one listener is the recorder.
        loadKoinModules(module { factory { (activity: MvpActivity) -> RxBroadcast(mutableListOf(recorder), activity) } })
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun theSignInPageRedirectSignsInAndGoesHome() {
        val app = RuntimeEnvironment.getApplication()
        // blockingGet waits for the URL. Its state query parameter is read back below to tie the
        // posts to this grant.
        val loginUrl = GlobalContext.get().get<AccountRepository>().getCodeGrant().blockingGet()
        val detailInfo = LoginWebDetailInfo(loginUrl, GlobalContext.get().get<EnvironmentStateStore>().state.value.name)
        // The detail info travels as the intent's parcelable.
        val intent = ActionIntents.createIntent(app, "com.garrorio.evromex.ACTION_START_LOGIN_CODE_GRANT_WEB", detailInfo, null)
        val screen = startThroughManifest(intent)
        val webView = screen.requireViewById<EvromexWebView>(R.id.webView)
        // The screen loads exactly the URL it was given.
        assertEquals(loginUrl, shadowOf(webView).lastLoadedUrl)
        // The screen going to the background saves its page.
        getInstrumentation().callActivityOnSaveInstanceState(screen, Bundle())

        // The user signs in on the page; the web view follows the page's redirect.
        val connection = URL("${server.baseUrl}/login").openConnection() as HttpURLConnection
        // Redirects are not followed, so the Location header of the server's answer can be read
        // below.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.doOutput = true
        // Sends back the grant's state taken from the login URL, with the user name, as the page's
        // form would.
        connection.outputStream.use { it.write("state=${Uri.parse(loginUrl).getQueryParameter("state")}&username=ada".toByteArray()) }
        // The callback address the server redirects to after the sign-in.
        val callback = connection.getHeaderField("Location")
        val request = webRequest(callback, redirect = true)
        // A true result means the client took over the callback instead of letting the web view
        // load it.
        assertTrue(webView.webViewClient.shouldOverrideUrlLoading(webView, request))
        // The code exchange runs after the override returns, so the test waits for the recorded
        // action.
        idleUntil { sent.isNotEmpty() }

        assertEquals(listOf("com.garrorio.evromex.ACTION_START_HOME"), sent)
        val home = ActionIntents.createIntent(app, sent.single(), null, null)
        // Resolves the recorded action through the manifest to show that it leads to HomeActivity.
        assertEquals(HomeActivity::class.java.name, app.packageManager.resolveActivity(home, 0)?.activityInfo?.name)
        // The cast to Success fails the test if the exchange stored no tokens.
        val tokens = (runBlocking { GlobalContext.get().get<TokenStorage>().loadTokens() } as Outcome.Success).value
        assertEquals("ada", server.sessions[tokens.accessToken])
        // The stored session also passes the app's own token check.
        assertTrue(GlobalContext.get().get<ValidateTokenUseCase>().execute().blockingGet())
    }

    // A redirect with an error (a refused sign-in) shows the default error and goes nowhere.
    @Test
    fun aRedirectWithAnErrorShowsTheErrorAndGoesNowhere() {
        val app = RuntimeEnvironment.getApplication()
        val loginUrl = GlobalContext.get().get<AccountRepository>().getCodeGrant().blockingGet()
        val detailInfo = LoginWebDetailInfo(loginUrl, GlobalContext.get().get<EnvironmentStateStore>().state.value.name)
        val screen = startThroughManifest(ActionIntents.createIntent(app, "com.garrorio.evromex.ACTION_START_LOGIN_CODE_GRANT_WEB", detailInfo, null))
        val webView = screen.requireViewById<EvromexWebView>(R.id.webView)

        // A redirect to the app's callback that carries an error parameter instead of a code.
        assertTrue(webView.webViewClient.shouldOverrideUrlLoading(webView, webRequest("com.example.recipes://code-grant?error=access_denied", redirect = true)))
        // Lets the error handling posted to the main looper run before the toast is read.
        shadowOf(Looper.getMainLooper()).idle()
        val toast = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toastText)
        assertEquals(app.getString(R.string.tmde_mobile_error_default_title), toast?.text?.toString())
        // No action was recorded, so no screen was started.
        assertEquals(emptyList<String>(), sent)
    }

    // A sign-in page that fails to load closes the web sign-in, back to the sign-in screen.
    @Test
    fun aSignInPageThatFailsToLoadCloses() {
        val app = RuntimeEnvironment.getApplication()
        val loginUrl = GlobalContext.get().get<AccountRepository>().getCodeGrant().blockingGet()
        val detailInfo = LoginWebDetailInfo(loginUrl, GlobalContext.get().get<EnvironmentStateStore>().state.value.name)
        val screen = startThroughManifest(ActionIntents.createIntent(app, "com.garrorio.evromex.ACTION_START_LOGIN_CODE_GRANT_WEB", detailInfo, null))
        val webView = screen.requireViewById<EvromexWebView>(R.id.webView)

        // Reports a 500 response for the login URL itself, as a failed page load.
        webView.webViewClient.onReceivedHttpError(webView, webRequest(loginUrl), WebResourceResponse("text/html", "utf-8", 500, "Server Error", emptyMap(), null))
        idleUntil { screen.isFinishing }
        assertTrue(screen.isFinishing)
    }

    // A wrong password gets the sign-in page again, whose "more information" link opens the login error information.
    @Test
    fun aWrongPasswordsMoreInformationOpensTheLoginErrorInformation() {
        val app = RuntimeEnvironment.getApplication()
        val loginUrl = GlobalContext.get().get<AccountRepository>().getCodeGrant().blockingGet()
        val detailInfo = LoginWebDetailInfo(loginUrl, GlobalContext.get().get<EnvironmentStateStore>().state.value.name)
        val screen = startThroughManifest(ActionIntents.createIntent(app, "com.garrorio.evromex.ACTION_START_LOGIN_CODE_GRANT_WEB", detailInfo, null))
        val webView = screen.requireViewById<EvromexWebView>(R.id.webView)
        // Posts the form with the given password. Redirects are not followed, so each status can
        // be checked as it comes.
        fun signIn(password: String) = (URL("${server.baseUrl}/login").openConnection() as HttpURLConnection).apply {
            instanceFollowRedirects = false
            requestMethod = "POST"
            doOutput = true
            outputStream.use { it.write("state=${Uri.parse(loginUrl).getQueryParameter("state")}&username=ada&password=$password".toByteArray()) }
        }
        // A 302 for the right password shows that the state and the account are accepted.
        assertEquals(302, signIn("secret").responseCode)

        val refused = signIn("wrong")
        // A wrong password returns a page with status 200 instead of a redirect.
        assertEquals(200, refused.responseCode)
        // Takes the first href in the returned page; the link is relative, so it is joined to
        // baseUrl below. The `!!` fails the test if the page has no link.
        val link = Regex("href=\"([^\"]+)\"").find(refused.inputStream.reader().readText())!!.groupValues[1]
        // gesture = true makes the request look like a link the user tapped.
        assertTrue(webView.webViewClient.shouldOverrideUrlLoading(webView, webRequest(server.baseUrl + link, gesture = true)))
        idleUntil { sent.isNotEmpty() }

        assertEquals(listOf("com.garrorio.evromex.ACTION_START_LOGIN_ERROR_INFORMATION"), sent)
    }
}
