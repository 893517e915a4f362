/*
 * Starts the activity the manifest gives the start-login action, taps its register button, and
 * then builds whatever activity that tap started. It checks that this is a
 * RegistrationWebViewActivity whose web view loaded the server's login page. Finally it hands the
 * web view client a request for the server's registration-done URL and expects the client to take
 * it over and the screen to finish. The environment store is pointed at the StandInServer before
 * the login screen is built, so both screens use that server.
 */
package com.evromex.android.accountweb.presentation.login.registration

import a_plugin.ActionIntents
import a_plugin.EnvironmentStateStore
import android.app.Activity
import com.evromex.android.foundation.presentation.EvromexWebView
import com.evromex.android.idleUntil
import com.evromex.android.tap
import com.evromex.android.webRequest
import com.garrorio.evromex.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** The sign-in screen's register button opens the registration page; the page's end closes it. */
@RunWith(RobolectricTestRunner::class)
class RegistrationWebViewActivityTest {

    private val server = StandInServer().start()
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = server.stop()

    /**
     * Resolves the intent through the manifest and builds that class with the same intent.
     */
    private fun start(intent: android.content.Intent): Activity {
        val info = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(info.name) as Class<Activity>, intent).setup().get()
    }

    @Test
    fun registerOpensTheRegistrationPageWhichClosesWhenDone() {
        // Must run before the login screen starts, so the pages it opens use this server's
        // addresses.
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
        val login = start(ActionIntents.createIntent(app, "com.garrorio.evromex.ACTION_START_LOGIN", null, null))

        login.requireViewById<android.view.View>(R.id.registerButton).tap()
        // peek leaves the intent queued, so the next line can still take it with
        // nextStartedActivity.
        idleUntil { shadowOf(login).peekNextStartedActivity() != null }
        val screen = start(shadowOf(login).nextStartedActivity)
        // findViewById may return null until the layout exists; this waits until the web view has
        // loaded some URL.
        idleUntil { screen.findViewById<EvromexWebView>(R.id.webView)?.let { shadowOf(it).lastLoadedUrl } != null }

        assertTrue(screen is RegistrationWebViewActivity)
        val webView = screen.requireViewById<EvromexWebView>(R.id.webView)
        val page = shadowOf(webView).lastLoadedUrl
        // The page is passed as the message, so a failure shows the URL that was actually loaded.
        assertTrue(page, page.startsWith("${server.baseUrl}/login?state="))

        // The page goes on to its registration-done link: the screen closes.
        val request = webRequest("${server.baseUrl}/registration-done")
        // A true result means the client handles the URL itself instead of the web view loading
        // it.
        assertTrue(webView.webViewClient.shouldOverrideUrlLoading(webView, request))
        idleUntil { screen.isFinishing }
        assertTrue(screen.isFinishing)
    }
}
