/*
 * Adds WebShoppingListFragment to an empty TabHost activity once the app points at the
 * StandInServer and holds a session, then waits until the fragment's WebView has loaded a URL and
 * checks that it is the server's pantry shopping-list page; the activity is paused, stopped and
 * destroyed before the server stops.
 */
package com.evromex.android.shoppinglist.presentation.web

import a_plugin.EnvironmentStateStore
import android.webkit.WebView
import com.evromex.android.idleUntil
import com.evromex.android.runFrames
import com.evromex.android.presentation.home.TabScreensTest
import com.evromex.android.storeSession
import com.garrorio.evromex.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** The web shopping list (HomeActivity's tab screen, its code hidden) in an empty host activity. */
@RunWith(RobolectricTestRunner::class)
class WebShoppingListFragmentTest {

    private val server = StandInServer().start()
    private val host = Robolectric.buildActivity(TabScreensTest.TabHost::class.java)

    @After
    fun tearDown() {
        host.pause().stop().destroy()
        // Runs two frames after the activity is destroyed, before the server is stopped.
        runFrames(2)
        server.stop()
    }

    @Test
    fun theListLoadsThePageThePantryHomeLinks() {
        // Must run before the fragment is created, since the expected URL is built from
        // server.baseUrl.
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
        storeSession()
        val activity = host.setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, WebShoppingListFragment()).commitNow()
        val webView = shadowOf(activity.requireViewById<WebView>(R.id.webView))
        // The page load is asynchronous, so the test idles until the shadow WebView records a
        // loaded URL.
        idleUntil { webView.lastLoadedUrl != null }
        assertEquals(server.baseUrl + "/pantry/shopping-list", webView.lastLoadedUrl)
    }
}
