package com.evromex.android.foundation.presentation.plugin

import a_plugin.EnvironmentStateStore
import android.app.Activity
import com.evromex.android.awaitText
import com.evromex.android.runFrames
import com.evromex.android.storeLocalization
import com.evromex.android.storeSession
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2.MyGoalsDemoRoute
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2.MyGoalsRouteCollection
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import standin.StandInServer

// The plugin activity, started by its intent for the My goals plugin's path with a route's
// arguments, shows that route of the plugin.
@RunWith(RobolectricTestRunner::class)
class PluginActivityTest {

    private val server = StandInServer().start()
    private var controller: ActivityController<PluginActivity>? = null

    @After
    fun close() {
        // The activity is run down while the choreographer is still paused, so the endless
        // animation never runs free on a live screen. The null check covers a test that failed
        // before setup.
        controller?.pause()?.stop()?.destroy()
        ShadowChoreographer.setPaused(false)
        runFrames(2)
        server.stop()
    }

    @Test
    fun showsThePluginsRouteItsArgumentsName() {
        // The demo route's For You icon skeleton animates for ever: frames come only as the clock moves.
        ShadowChoreographer.setPaused(true)
        Robolectric.setupContentProvider(AndroidContextProvider::class.java, "com.garrorio.evromex.resources.AndroidContextProvider")
        storeLocalization("AT", "de-AT")
        storeSession()
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
        // This activity is never set up; it only gives createIntent the context it needs.
        val sender = Robolectric.buildActivity(Activity::class.java).get()
        val intent = PluginActivity.createIntent(
            sender, "mygoals",
            mapOf("mg_route_key" to MyGoalsDemoRoute.routeKey.route, "mg_route_json" to MyGoalsRouteCollection.encode(MyGoalsDemoRoute))
        )
        controller = Robolectric.buildActivity(PluginActivity::class.java, intent).setup()

        // When the assertion fails, its message prints every text that was shown.
        val shown = awaitText(controller!!.get(), "Daily Guidance")
        assertTrue(shown.toString(), "My Goals Demo" in shown && "Reset Program" in shown)
    }
}
