package com.evromex.android.foundation.presentation.webview

import a_plugin.ActionIntents
import a_plugin.EnvironmentStateStore
import a_plugin.WebViewForTokenInfos
import android.view.View
import android.widget.ImageView
import com.evromex.android.foundation.presentation.EvromexWebView
import com.evromex.android.linkIntent
import com.evromex.android.startThroughManifest
import com.garrorio.evromex.R
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** A page named by a text action (ACTION_START_WEB_VIEW_FOR_TOKEN) opens at the URL its home document links. */
@RunWith(RobolectricTestRunner::class)
class WebViewForTokenTest {

    private val server = StandInServer().start()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // With the trampoline scheduler, io work runs synchronously on the calling thread, so the
        // screen's loads are done by the time startThroughManifest returns.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
    }

    @After
    fun tearDown() {
        server.stop()
        // Resetting removes the io handler so it does not carry over into other tests in the same
        // process.
        RxJavaPlugins.reset()
    }

    /** A page follows the devices link: the app's deep link resolver gives the action that opens the devices page. */
    @Test
    fun theDevicesLinkOpensTheDevicesPage() {
        val screen = startThroughManifest(linkIntent("${server.baseUrl}/customer-devices"))

        // The loaded URL differs from the followed link's path, so this shows the link was
        // resolved to another page rather than loaded as given.
        assertEquals("${server.baseUrl}/profile/devices", shadowOf(screen.requireViewById<EvromexWebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun aTextActionTheHomeDocumentLacksShowsTheErrorView() {
        // A text action with no entry in the home document: the screen has no URL to open.
        val intent = ActionIntents.createIntent(app, "com.garrorio.evromex.ACTION_START_WEB_VIEW_FOR_TOKEN", WebViewForTokenInfos.of("profile.profile:no-such-page"), null)
        val screen = startThroughManifest(intent)

        assertEquals(View.VISIBLE, screen.requireViewById<View>(R.id.genericErrorView).visibility)
        // The general illustration: the server answered, the page is not offline.
        val image = screen.requireViewById<View>(R.id.genericErrorView).requireViewById<ImageView>(R.id.image)
        // The alert illustration, not the crossed-out cloud that a failed host lookup shows in the
        // web view screen's tests.
        assertEquals(R.drawable.illu_detailed_alert, shadowOf(image.drawable).createdFromResId)
        // Nothing was loaded at all: the error view replaces the page before any load starts.
        assertEquals(null, shadowOf(screen.requireViewById<EvromexWebView>(R.id.webView)).lastLoadedUrl)
    }
}
