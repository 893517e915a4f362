package com.evromex.android.presentation.actions

import a_plugin.DetailId
import a_plugin.EnvironmentStateStore
import android.content.Intent
import com.evromex.android.broadcastOf
import com.evromex.android.foundation.presentation.webview.WebViewActivity
import com.evromex.android.startThroughManifest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** The search action opens the search page of the server's search home document in the web view. */
@RunWith(RobolectricTestRunner::class)
class SearchActionTest {

    /**
     * Started in the initializer; JUnit makes a new instance for each test, and `stop` ends each
     * instance's server.
     */
    private val server = StandInServer().start()
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun stop() = server.stop()

    @Test
    fun aTagsSearchOpensTheSearchPageWithItsQuery() {
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
        val screen = startThroughManifest(Intent("com.garrorio.evromex.ACTION_START_LOGIN").setPackage(app.packageName))

        // The empty "countries=" value must pass through as it is.
        broadcastOf(screen).send("com.garrorio.evromex.ACTION_START_SEARCH", DetailId("tags=soup&languages=de&countries=")).blockingAwait()

        val next = shadowOf(screen).nextStartedActivity
        // The started intent is resolved through the manifest, so it passes whether it names the
        // class or only an action.
        assertEquals(WebViewActivity::class.java.name, app.packageManager.resolveActivity(next, 0)!!.activityInfo.name)
        @Suppress("DEPRECATION")
        assertEquals(DetailId(server.baseUrl + "/search/home?tags=soup&languages=de&countries="), next.getParcelableExtra<DetailId>("action data"))
    }
}
