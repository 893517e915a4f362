package com.evromex.android.foundation.presentation.webview

import a_plugin.ActionIntents
import a_plugin.DetailId
import android.app.Activity
import android.os.Looper
import com.evromex.android.foundation.presentation.EvromexWebView
import com.garrorio.evromex.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** A page the app opens with ACTION_START_WEB_VIEW is loaded into the web view screen. */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

    private val server = StandInServer().start()

    @After
    fun tearDown() = server.stop()

    @Test
    fun startWebViewLoadsTheGivenPage() {
        val app = RuntimeEnvironment.getApplication()
        val page = "${server.baseUrl}/recipes/overview"
        val intent = ActionIntents.createIntent(app, "com.garrorio.evromex.ACTION_START_WEB_VIEW", DetailId(page), null)
        val info = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(info.name) as Class<Activity>, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val webView = screen.requireViewById<EvromexWebView>(R.id.webView)
        assertEquals(page, shadowOf(webView).lastLoadedUrl)
    }
}
