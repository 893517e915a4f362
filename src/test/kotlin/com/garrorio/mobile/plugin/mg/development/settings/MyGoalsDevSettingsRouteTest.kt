/*
 * Opens PluginHostActivity by intent with the serialized dev settings route, waits for the
 * composed text, then clicks the demo entry and checks that the demo screen replaces the settings.
 * Setup pauses the Choreographer, registers the resources context provider, stores a German
 * Austrian localization and a session, and points the app at the StandInServer. Teardown closes
 * the activity, resumes and runs frames, stops the server and clears the tracker the core settings
 * installed.
 */
package com.garrorio.mobile.plugin.mg.development.settings

import a_plugin.EnvironmentStateStore
import a_plugin.TrackerRegistry
import com.evromex.android.awaitText
import com.evromex.android.click
import com.evromex.android.foundation.presentation.plugin.PluginHostActivity
import com.evromex.android.runFrames
import com.evromex.android.storeLocalization
import com.evromex.android.storeSession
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

// The plugin's dev settings route opens in the plugin host by its key, with the core dev settings below its
// "My goals" section, whose Demo entry opens the demo route on the server's home document.
@RunWith(RobolectricTestRunner::class)
class MyGoalsDevSettingsRouteTest {

    /**
     * Started when the test class is built, so serverConfig is ready for setup.
     */
    private val server = StandInServer().start()
    /**
     * Null until the test builds the activity, so teardown skips it if setup never got there.
     */
    private var host: ActivityController<PluginHostActivity>? = null

    @Before
    fun pointTheAppAtTheServer() {
        // With the Choreographer paused, frames run only when the test helpers advance them.
        ShadowChoreographer.setPaused(true)
        // Registers the library's provider under the app's authority, so Compose resources can
        // find an Android context.
        Robolectric.setupContentProvider(AndroidContextProvider::class.java, "com.garrorio.evromex.resources.AndroidContextProvider")
        // Stores country "AT" and locale "de-AT" as the app's localization.
        storeLocalization("AT", "de-AT")
        storeSession()
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
    }

    @After
    fun stop() {
        host?.pause()?.stop()?.destroy()
        // Unpaused before the last frames run, so teardown work queued on frames can finish.
        ShadowChoreographer.setPaused(false)
        runFrames(2)
        server.stop()
        // The core dev settings set the app's tracker up again: its session is shut down, as CoreDevSettingsRouteTest does.
        TrackerRegistry.trackers.remove("AndroidTracker")?.shutdown()
        // Clearing the default too leaves no tracker for the next test.
        TrackerRegistry.defaultTracker = null
    }

    @Test
    fun theDemoEntryOpensTheDemoRoute() {
        // The extras carry the route's key and its JSON from MyGoalsRouteCollection, which the
        // host reads to pick the screen.
        val intent = PluginHostActivity.createIntent(RuntimeEnvironment.getApplication(), "mygoals", false)
            .putExtra("mg_route_key", MyGoalsDevSettingsRoute.routeKey.route)
            .putExtra("mg_route_json", MyGoalsRouteCollection.encode(MyGoalsDevSettingsRoute))
        // The controller is saved in host before get(), so teardown can close the activity even if
        // an assertion fails.
        val activity = Robolectric.buildActivity(PluginHostActivity::class.java, intent).setup().also { host = it }.get()
        // Waits until "My goals" is shown and returns the texts on screen; they are printed if an
        // assertion fails.
        val shown = awaitText(activity, "My goals")
        assertTrue(shown.toString(), "Demo" in shown && "Environment" in shown)

        // Clicks the node tagged "dev_settings_mygoals_demo".
        click(activity, "dev_settings_mygoals_demo")
        val demo = awaitText(activity, "Reset Program")
        // "Environment" must be gone, which shows the demo route replaced the settings screen.
        assertTrue(demo.toString(), "My Goals Demo" in demo && "Environment" !in demo)
    }
}
