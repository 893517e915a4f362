package com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2

import a_plugin.EnvironmentStateStore
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import com.evromex.android.awaitText
import com.evromex.android.click
import com.evromex.android.foundation.presentation.plugin.PluginHostActivity
import com.evromex.android.replaceText
import com.evromex.android.semanticsNodes
import com.evromex.android.storeLocalization
import com.evromex.android.windows
import com.evromex.android.storeSession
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

// The My goals demo route opens in the plugin host once the server's home document links resolve,
// and its entries open the My goals routes in the same host.
@RunWith(RobolectricTestRunner::class)
class MyGoalsDemoRouteTest {

    /**
     * Started when the instance is built, so each test gets its own running server, stopped in
     * stop().
     */
    private val server = StandInServer().start()
    /**
     * Stays null until a test builds the host, so stop() uses safe calls and still tears down if a
     * test fails earlier.
     */
    private var host: ActivityController<PluginHostActivity>? = null

    @Before
    fun pointTheAppAtTheServer() {
        // With frames paused, composition advances only when the helpers drive the main looper.
        ShadowChoreographer.setPaused(true)
        Robolectric.setupContentProvider(AndroidContextProvider::class.java, "com.garrorio.evromex.resources.AndroidContextProvider")
        storeLocalization("AT", "de-AT")
        storeSession()
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
    }

    @After
    fun stop() {
        host?.pause()?.stop()?.destroy()
        // Frames are resumed and the looper is idled after destroy so callbacks queued by teardown
        // drain before the next test.
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        server.stop()
    }

    @Test
    fun theDemoEntryOpensTheRegenerationIndexDemoRoute() {
        // The route key and the encoded route both describe the same route, and the host reads
        // both extras.
        val intent = PluginHostActivity.createIntent(RuntimeEnvironment.getApplication(), "mygoals", false)
            .putExtra("mg_route_key", MyGoalsDemoRoute.routeKey.route)
            .putExtra("mg_route_json", MyGoalsRouteCollection.encode(MyGoalsDemoRoute))
        val activity = Robolectric.buildActivity(PluginHostActivity::class.java, intent).setup().also { host = it }.get()

        val shown = awaitText(activity, "Daily Guidance")
        assertTrue(shown.toString(), "My Goals Demo" in shown && "Today" in shown && "Reset Program" in shown)

        // The entry opens the regeneration index demo route on its sample states (the first scores 74).
        click(activity, "Regeneration Index Demo")
        val opened = awaitText(activity, "74")
        assertTrue(opened.toString(), "Regeneration Index Demo" in opened && "74" in opened && "My Goals Demo" !in opened)
    }

    // The program reset deletes the program whose id is typed in on the server.
    @Test
    fun theProgramResetDeletesTheProgramOnTheServer() {
        val intent = PluginHostActivity.createIntent(RuntimeEnvironment.getApplication(), "mygoals", false)
            .putExtra("mg_route_key", MyGoalsDemoRoute.routeKey.route)
            .putExtra("mg_route_json", MyGoalsRouteCollection.encode(MyGoalsDemoRoute))
        val activity = Robolectric.buildActivity(PluginHostActivity::class.java, intent).setup().also { host = it }.get()
        awaitText(activity, "Reset Program")
        // The first node that accepts SetText is taken to be the program id field.
        val field = semanticsNodes(*windows(activity)).first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.replaceText("p1")
        click(activity, "reset_program_button_tag")
        val shown = awaitText(activity, "Program p1 reset successfully.")
        assertTrue(shown.toString(), "Program p1 reset successfully." in shown)
        // The path carries "de-AT" from storeLocalization and the id typed above.
        assertTrue(server.requests.toString(), "DELETE /mg/de-AT/programs/p1" in server.requests)
    }
}
