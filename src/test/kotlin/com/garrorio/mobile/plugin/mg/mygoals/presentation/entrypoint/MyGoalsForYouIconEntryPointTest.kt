/*
 * Runs the plugin host activity under Robolectric against a StandInServer. Setup points the app's
 * Koin graph at that server with a stored session and localization. The test then stores the entry
 * status and the programs, opens the demo route and finds the icon through Compose semantics.
 * Teardown closes the activity, unpauses the choreographer, stops the server and restores the
 * default time zone.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.entrypoint

import a_plugin.EnvironmentStateStore
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.evromex.android.awaitText
import com.evromex.android.click
import com.evromex.android.described
import com.evromex.android.frame
import com.evromex.android.idleUntil
import com.evromex.android.put
import com.evromex.android.runFrames
import com.evromex.android.semanticsNodes
import com.evromex.android.storeLocalization
import com.evromex.android.storeSession
import com.evromex.android.windows
import com.evromex.android.foundation.presentation.plugin.PluginHostActivity
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2.MyGoalsDemoRoute
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2.MyGoalsRouteCollection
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import standin.StandInServer
import java.util.TimeZone

// The For You icon, shown by the plugin host beside the flex options plugin (the demo route's embedded plugins), shows the
// server's entry status, and a tap opens the route that status calls for.
@RunWith(RobolectricTestRunner::class)
class MyGoalsForYouIconEntryPointTest {

    private val server = StandInServer().start()
    /**
     * Kept so teardown can close the activity; it stays null if a test never opens one.
     */
    private var host: ActivityController<PluginHostActivity>? = null
    /**
     * Saved when the test is built and restored in teardown, so a zone set during a test does not
     * carry into the next.
     */
    private val zone = TimeZone.getDefault()

    @Before
    fun pointTheAppAtTheServer() {
        // With the choreographer paused, frames do not run by themselves; the tests advance them
        // with idleUntil(frame) and runFrames.
        ShadowChoreographer.setPaused(true)
        // Registers the Compose resources context provider under its authority so the screens can
        // load their resources.
        Robolectric.setupContentProvider(AndroidContextProvider::class.java, "com.garrorio.evromex.resources.AndroidContextProvider")
        storeLocalization("AT", "de-AT")
        storeSession()
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
    }

    @After
    fun stop() {
        // The activity is closed first; two frames then run unpaused, so pending work finishes
        // before the server stops.
        host?.pause()?.stop()?.destroy()
        ShadowChoreographer.setPaused(false)
        runFrames(2)
        server.stop()
        TimeZone.setDefault(zone)
    }

    @Test
    fun withNoActiveProgramTheIconOpensThePrograms() {
        // No active program and a progress of 0; the programs list holds one inactive program for
        // the tap to show.
        server.put("/mg/de-AT/entry-status", """{"isMygoalsUser":true,"isProgramActive":false,"isProgramContentCompleted":false,"isPhaseCompletable":false,"overallProgressFraction":0}""")
        server.put("/mg/de-AT/programs", """[{"id":"p2","title":"Sleep","summary":"Rest well","contentStatus":"not_started","programStatus":"inactive"}]""")
        val intent = PluginHostActivity.createIntent(RuntimeEnvironment.getApplication(), "mygoals", false)
            .putExtra("mg_route_key", MyGoalsDemoRoute.routeKey.route)
            .putExtra("mg_route_json", MyGoalsRouteCollection.encode(MyGoalsDemoRoute))
        val activity = Robolectric.buildActivity(PluginHostActivity::class.java, intent).setup().also { host = it }.get()
        // Waits until the demo route's screen is shown before it looks for the icon.
        awaitText(activity, "Reset Program")

        fun descriptions() = semanticsNodes(*windows(activity)).flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        // The icon's text is a content description, not visible text, so it is read from the
        // semantics of every window.
        idleUntil(frame) { "Start your my goals journey!" in descriptions() }
        assertTrue(descriptions().toString(), "Start your my goals journey!" in descriptions())

        // Tapping the node described as the entry point navigates; the check below expects the
        // program title to be shown and the demo screen to be gone.
        semanticsNodes(*windows(activity)).described("My Goals Entry Point").click()
        val shown = awaitText(activity, "Sleep")
        assertTrue(shown.toString(), "Sleep" in shown && "Reset Program" !in shown)
    }
}
