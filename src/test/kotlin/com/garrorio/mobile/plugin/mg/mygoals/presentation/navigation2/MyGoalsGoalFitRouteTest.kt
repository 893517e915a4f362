package com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2

import a_plugin.EnvironmentStateStore
import android.os.Looper
import com.evromex.android.foundation.presentation.plugin.PluginHostActivity
import com.evromex.android.idleUntil
import com.evromex.android.frame
import com.evromex.android.texts
import com.evromex.android.click
import com.evromex.android.put
import com.evromex.android.storeLocalization
import com.evromex.android.storeSession
import com.garrorio.mobile.plugin.mg.mygoals.domain.getEntryStatusUseCase.GetEntryStatusUseCase
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import standin.StandInServer
import java.time.Duration
import java.util.concurrent.CountDownLatch

// The My goals goal fit demo route opens in the plugin host on the goal fit the server stores for
// its recipe, once the entry status has published the active program; the card opens to its insight.
@RunWith(RobolectricTestRunner::class)
class MyGoalsGoalFitRouteTest {

    private val server = StandInServer().start()
    private var host: ActivityController<PluginHostActivity>? = null

    @Before
    fun pointTheAppAtTheServer() {
        ShadowChoreographer.setPaused(true)
        Robolectric.setupContentProvider(AndroidContextProvider::class.java, "com.garrorio.evromex.resources.AndroidContextProvider")
        storeLocalization("AT", "de-AT")
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
        storeSession()
        server.put("/mg/de-AT/entry-status", """{"isMygoalsUser":true,"isProgramActive":true,"isProgramContentCompleted":false,
            "isPhaseCompletable":false,"overallProgressFraction":0.2,"activeProgram":{"id":"p1"}}""")
        server.put("/mg/de-AT/recipes/r747655/goal-fit", """{"recipeId":"r747655","goalFitScore":"green",
            "goalFitInsights":"Light and rich in protein.","approach":{"tactics":[{"title":"Balanced deficit"}]},
            "fastFacts":[{"criterion":"protein","label":"Protein rich","rating":"green","show_to_user":true}]}""")
        // The entry status publishes the active program, which the goal fit waits for.
        runBlocking { GlobalContext.get().get<GetEntryStatusUseCase>().invoke().collect { } }
    }

    @After
    fun stop() {
        host?.pause()?.stop()?.destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        server.stop()
    }

    private fun open(): PluginHostActivity {
        val intent = PluginHostActivity.createIntent(RuntimeEnvironment.getApplication(), "mygoals", false)
            .putExtra("mg_route_key", MyGoalsGoalFitDemoRoute.routeKey.route)
            .putExtra("mg_route_json", MyGoalsRouteCollection.encode(MyGoalsGoalFitDemoRoute()))
        return Robolectric.buildActivity(PluginHostActivity::class.java, intent).setup().also { host = it }.get()
    }

    @Test
    fun theGoalFitRouteShowsTheServersGoalFitForTheRecipe() {
        val activity = open()

        idleUntil(frame) { "Balanced deficit" in texts(activity) }
        val shown = texts(activity)
        assertTrue(server.requests.toString(), "GET /mg/de-AT/recipes/r747655/goal-fit" in server.requests)
        assertTrue(shown.toString(), "Goal fit" in shown && "Balanced deficit" in shown && "Great fit" in shown)

        // The collapsed card opens to the insight and the fast facts.
        click(activity, "Balanced deficit")
        idleUntil(frame) { "Light and rich in protein." in texts(activity) }
        assertTrue(texts(activity).toString(), "Light and rich in protein." in texts(activity) && "Protein rich" in texts(activity))
    }

    // A program ended while the goal fit still loads hides the card at once and drops that load (the card stayed
    // loading until the answer came).
    @Test
    fun aProgramEndedWhileTheGoalFitLoadsHidesItsCard() {
        val answer = CountDownLatch(1).also { server.holds["/mg/de-AT/recipes/r747655/goal-fit"] = it }
        val activity = open()
        idleUntil(frame) { "GET /mg/de-AT/recipes/r747655/goal-fit" in server.requests && "Goal fit" in texts(activity) }

        server.put("/mg/de-AT/entry-status", """{"isMygoalsUser":true,"isProgramActive":false,"isProgramContentCompleted":false,
            "isPhaseCompletable":false,"overallProgressFraction":0.2}""")
        runBlocking { GlobalContext.get().get<GetEntryStatusUseCase>().invoke().collect { } }
        // Checked within three seconds, long before the held answer is let through.
        val soon = System.currentTimeMillis() + 3000
        idleUntil(frame) { "Goal fit" !in texts(activity) || System.currentTimeMillis() > soon }
        val hidden = texts(activity)
        answer.countDown()
        assertTrue(hidden.toString(), "Goal fit" !in hidden)
    }
}
