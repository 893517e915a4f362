package com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2

import a_plugin.EnvironmentStateStore
import a_plugin.TokenStorage
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.evromex.android.awaitText
import com.evromex.android.click
import com.evromex.android.clickable
import com.evromex.android.foundation.presentation.plugin.PluginHostActivity
import com.evromex.android.frame
import com.evromex.android.idleUntil
import com.evromex.android.put
import com.evromex.android.runFrames
import com.evromex.android.semanticsNodes
import com.evromex.android.signIn
import com.evromex.android.storeLocalization
import com.evromex.android.storeSession
import com.evromex.android.texts
import com.evromex.android.windows
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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

// The overview's modules open a module's details (its knowledge nuggets) by a tap, through all
// modules, and by a module's link, on what the server stores.
@RunWith(RobolectricTestRunner::class)
class MyGoalsModulesRouteTest {

    /**
     * Started as the instance is built; JUnit builds one instance per test, so each test gets its
     * own server, which stop() shuts down.
     */
    private val server = StandInServer().start()
    /**
     * Set by open so that stop() can take the activity through pause, stop and destroy; it stays
     * null in a test that opens nothing.
     */
    private var host: ActivityController<PluginHostActivity>? = null

    /**
     * One active program with one active phase ph1, whose module m1 holds nugget n1 (not started)
     * and n2 (completed). Tests derive variants by exact string replacement, so a changed field
     * here can silently stop a replace from matching. trimMargin removes everything up to each
     * leading "|".
     */
    private val overview = """{"activeProgram":{"id":"p1","title":"Fit in spring","programStatus":"active",
        |"phases":[{"id":"ph1","title":"Kick-off week","phaseStatus":"active","contentStatus":"started",
        |"modules":[{"id":"m1","title":"Basics of healthy eating","minutesToComplete":12,"status":"not_started",
        |"knowledgeNuggets":[{"id":"n1","title":"Why vegetables","minutesToComplete":4,"status":"not_started","pages":[]},
        |{"id":"n2","title":"Protein","minutesToComplete":8,"status":"completed","pages":[]}]}]}]}}""".trimMargin()

    @Before
    fun pointTheAppAtTheServer() {
        // With the choreographer paused, frames are drawn only as the test advances the clock,
        // through runFrames or idleUntil.
        ShadowChoreographer.setPaused(true)
        // Compose resources reach their Android context through this provider, so it is registered
        // by hand under its authority before any screen loads strings.
        Robolectric.setupContentProvider(AndroidContextProvider::class.java, "com.garrorio.evromex.resources.AndroidContextProvider")
        // The de-AT locale is why every stored and expected path starts with /mg/de-AT.
        storeLocalization("AT", "de-AT")
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
        storeSession()
    }

    @After
    fun stop() {
        host?.pause()?.stop()?.destroy()
        ShadowChoreographer.setPaused(false)
        // Lets work still queued on the main looper run out before the server goes away.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        server.stop()
    }

    private fun open(link: String): PluginHostActivity {
        // Fails the test with a null pointer if the router does not resolve the link.
        val route = MyGoalsRouter.resolve(link)!!.route
        // The route travels as its key plus its JSON encoding, the two extras the host reads.
        val intent = PluginHostActivity.createIntent(RuntimeEnvironment.getApplication(), "mygoals", false)
            .putExtra("mg_route_key", route.routeKey.route)
            .putExtra("mg_route_json", MyGoalsRouteCollection.encode(route))
        // setup() takes the activity through create, start and resume, so the first frame can be
        // drawn.
        val opened = Robolectric.buildActivity(PluginHostActivity::class.java, intent).setup()
        host = opened
        return opened.get()
    }

    // The tapped module's details show its own nuggets, not those of a module of an earlier phase.
    @Test
    fun tappingAModuleOnTheOverviewShowsItsKnowledgeNuggets() {
        // The replace matches the first "phases":[ and puts a completed phase ph0 in front of ph1.
        // ph0's nugget "Evening routine" is what the assertion below must not find in m1's
        // details.
        server.put("/mg/de-AT/overview", overview.replace("\"phases\":[", """"phases":[{"id":"ph0","title":"Warm-up","phaseStatus":"completed",
            |"modules":[{"id":"m0","title":"Sleep well","minutesToComplete":6,"status":"completed","knowledgeNuggets":[{"id":"n0",
            |"title":"Evening routine","minutesToComplete":6,"status":"completed","pages":[]}]}]},""".trimMargin()))
        val activity = open("com.garrorio.evromex://mg/overview")
        awaitText(activity, "Basics of healthy eating")
        click(activity, "Basics of healthy eating")
        val shown = awaitText(activity, "Why vegetables")
        // "2 topics" counts m1's two nuggets, n1 and n2.
        assertTrue(shown.toString(), "Why vegetables" in shown && "Protein" in shown && "2 topics" in shown && "Evening routine" !in shown)
    }

    @Test
    fun aModulesDetailsKeepTheModuleWhenTheirReloadFails() {
        // Opening a module's details reloads the overview; with the server gone the module shown stays (it fell to the
        // empty skeleton for good).
        server.put("/mg/de-AT/overview", overview)
        val activity = open("com.garrorio.evromex://mg/overview")
        awaitText(activity, "Basics of healthy eating")
        // The server is stopped only after the overview has loaded, so only the reload triggered
        // by opening the details fails.
        server.stop()
        click(activity, "Basics of healthy eating")
        // No text marks the end of the failed reload, so a fixed run of frames with 20 ms pauses
        // passes before the screen is read.
        runFrames(40, pauseMillis = 20)
        val shown = texts(activity)
        assertTrue(shown.toString(), "Why vegetables" in shown && "Protein" in shown)
    }

    @Test
    fun repeatingACompletedModuleAsksTheServerToResetItsProgress() {
        // Only m1 is flipped to completed: n1 (4 minutes) and n2 (8 minutes) do not match the 12
        // in the pattern.
        server.put("/mg/de-AT/overview", overview.replace("\"minutesToComplete\":12,\"status\":\"not_started\"", "\"minutesToComplete\":12,\"status\":\"completed\""))
        // The overview lists only modules still to do: a completed one is reached through all modules.
        val activity = open("com.garrorio.evromex://mg/overview")
        awaitText(activity, "View all")
        click(activity, "View all")
        awaitText(activity, "Basics of healthy eating")
        click(activity, "Basics of healthy eating")
        awaitText(activity, "Repeat module")
        // The session has expired meanwhile: it is renewed before the reset, which goes with the new token.
        val expired = server.signIn().copy(expiresAt = System.currentTimeMillis() - 1_000)
        runBlocking { GlobalContext.get().get<TokenStorage>().saveTokens(expired) }
        click(activity, "Repeat module")
        val reset = "GET /mg/de-AT/content-progress/modules/m1/reset"
        // Frames run until the reset request appears; the assertion after it reports every
        // recorded request if it never does.
        idleUntil(frame) { reset in server.requests }
        assertTrue(server.requests.toString(), reset in server.requests)
        // requestHeaders is indexed in step with requests; single() fails if the reset carried no
        // Authorization value or more than one.
        val sent = server.requestHeaders[server.requests.indexOf(reset)]["Authorization"]!!.single().removePrefix("Bearer ")
        assertNotEquals(expired.accessToken, sent)
        // The token sent must be one the server issued to the signed-in user, not the expired one.
        assertEquals("ada", server.sessions[sent])
        // Reloaded, the module reads back as not started: no repeat, no badge, no nugget done (it stayed completed).
        idleUntil(frame) { texts(activity).let { "Repeat module" !in it && "Completed" !in it } }
        val shown = texts(activity)
        // n2 was completed in the fixture; its nugget is still listed but no node carries the
        // completed icon's test tag.
        assertTrue(shown.toString(), "Repeat module" !in shown && "Completed" !in shown && "Protein" in shown && semanticsNodes(*windows(activity))
            .none { it.config.getOrNull(SemanticsProperties.TestTag) == "knowledge_nugget_completed_icon_tag" })
    }

    // A module reset the server cannot take (no connection) shows the error and keeps the module to repeat.
    @Test
    fun aModuleResetTheServerCannotTakeShowsTheError() {
        server.put("/mg/de-AT/overview", overview.replace("\"minutesToComplete\":12,\"status\":\"not_started\"", "\"minutesToComplete\":12,\"status\":\"completed\""))
        val activity = open("com.garrorio.evromex://mg/overview")
        awaitText(activity, "View all")
        click(activity, "View all")
        awaitText(activity, "Basics of healthy eating")
        click(activity, "Basics of healthy eating")
        awaitText(activity, "Repeat module")
        // Stopped after "Repeat module" is shown, so only the reset request fails.
        server.stop()
        click(activity, "Repeat module")
        val shown = awaitText(activity, "Something went wrong. Please try again.")
        assertTrue(shown.toString(), "Something went wrong. Please try again." in shown && "Repeat module" in shown)
    }

    @Test
    fun viewAllListsTheActivePhasesModulesAndOneOpensItsDetails() {
        // A phase after the active one is not offered.
        server.put("/mg/de-AT/overview", overview.removeSuffix("]}}") + """,{"id":"ph2","title":"Power weeks","phaseStatus":"inactive"}]}}""")
        val activity = open("com.garrorio.evromex://mg/overview")
        awaitText(activity, "View all")
        click(activity, "View all")
        var shown = awaitText(activity, "All modules")
        assertTrue(shown.toString(), "All modules" in shown && "Kick-off week" in shown && "Basics of healthy eating" in shown && "Power weeks" !in shown)
        click(activity, "Basics of healthy eating")
        shown = awaitText(activity, "Why vegetables")
        assertTrue(shown.toString(), "Protein" in shown)
    }

    // The first phase chosen in all modules stays chosen after one of its modules is opened, which reloads the
    // overview: index 0 was taken for no choice, so the active phase's tab came back.
    @Test
    fun theFirstPhaseChosenInAllModulesStaysChosenAfterOneOfItsModulesIsOpened() {
        // The completed phase ph1 comes first and the active phase ph2 second. All modules
        // therefore opens on ph2's tab, and choosing Kick-off week picks index 0.
        server.put("/mg/de-AT/overview", """{"activeProgram":{"id":"p1","title":"Fit in spring","programStatus":"active","phases":[
            |{"id":"ph1","title":"Kick-off week","phaseStatus":"completed","modules":[{"id":"m1","title":"Basics of healthy eating",
            |"minutesToComplete":12,"status":"completed","knowledgeNuggets":[{"id":"n1","title":"Why vegetables","minutesToComplete":4,"status":"completed","pages":[]}]}]},
            |{"id":"ph2","title":"Power weeks","phaseStatus":"active","modules":[{"id":"m2","title":"Sleep well","minutesToComplete":6,
            |"status":"not_started","knowledgeNuggets":[]}]}]}}""".trimMargin())
        val activity = open("com.garrorio.evromex://mg/overview")
        awaitText(activity, "View all")
        click(activity, "View all")
        awaitText(activity, "All modules")
        click(activity, "Kick-off week")
        awaitText(activity, "Basics of healthy eating")
        click(activity, "Basics of healthy eating")
        awaitText(activity, "Why vegetables")
        // The first GET comes from opening the host, the second from the reload that opening the
        // details starts. Back is pressed only once that reload has been requested.
        idleUntil(frame) { server.requests.count { it == "GET /mg/de-AT/overview" } >= 2 }
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil(frame) { "Why vegetables" !in texts(activity) && "All modules" in texts(activity) }
        // Extra frames give any late state change from the reload time to switch the tab back
        // before the check.
        runFrames(10, pauseMillis = 50)
        val shown = texts(activity)
        assertTrue(shown.toString(), "Basics of healthy eating" in shown && "Sleep well" !in shown)
        // clickable finds the node for the Kick-off week tab; its Selected property must still be
        // true.
        assertEquals(true, semanticsNodes(*windows(activity)).clickable("Kick-off week").config.getOrNull(SemanticsProperties.Selected))
    }

    @Test
    fun aModuleLinkOutsideTheActiveProgramShowsTheServersModule() {
        server.put("/mg/de-AT/overview", overview)
        // Stored under program p2, which is not the overview's p1, so the details can only come
        // from this module request.
        server.put("/mg/de-AT/programs/p2/modules/m9", """{"id":"m9","title":"Sleep well","minutesToComplete":6,
            |"markets":["AT"],"status":"started","knowledgeNuggets":[{"id":"n9","title":"Evening routine",
            |"minutesToComplete":6,"status":"not_started","pages":[]}]}""".trimMargin())
        // The link carries the program id and then the module id.
        val shown = awaitText(open("com.garrorio.evromex://mg/module/p2/m9"), "Evening routine")
        assertTrue(server.requests.toString(), server.requests.contains("GET /mg/de-AT/programs/p2/modules/m9"))
        // The module's "started" status is expected to read "Active".
        assertTrue(shown.toString(), "Sleep well" in shown && "Evening routine" in shown && "Active" in shown)
    }
}
