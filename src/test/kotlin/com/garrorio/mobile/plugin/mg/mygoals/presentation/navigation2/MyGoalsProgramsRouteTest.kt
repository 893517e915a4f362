package com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2

import a_plugin.EnvironmentStateStore
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.details.ProgramChangedStore
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.refresh.ProgramRefreshStore
import android.os.Looper
import com.evromex.android.aZoneWhoseDateIsNotUtcs
import com.evromex.android.awaitText
import com.evromex.android.broughtBack
import com.evromex.android.click
import com.evromex.android.foundation.presentation.plugin.PluginHostActivity
import com.evromex.android.frame
import com.evromex.android.idleUntil
import com.evromex.android.loadsAroundAHeldFirst
import com.evromex.android.put
import com.evromex.android.resetComposeKoin
import com.evromex.android.runFrames
import com.evromex.android.storeLocalization
import com.evromex.android.storeSession
import com.evromex.android.texts
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.jetbrains.compose.resources.AndroidContextProvider
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import standin.StandInServer
import java.net.URL
import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.TimeZone

// The My goals programs deep link opens the plugin host on the programs screen, which shows the
// programs the server stores.
@RunWith(RobolectricTestRunner::class)
class MyGoalsProgramsRouteTest {

    private val server = StandInServer().start()

    @Before
    fun pointTheAppAtTheServer() {
        // The loading shimmer asks for a frame on every frame: frames come only as the clock moves.
        ShadowChoreographer.setPaused(true)
        // The manifest's compose resources provider and Compose's Koin, as the onboarding a program's Start opens reads them.
        Robolectric.setupContentProvider(AndroidContextProvider::class.java, "com.garrorio.evromex.resources.AndroidContextProvider")
        resetComposeKoin()
        storeLocalization("AT", "de-AT")
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
        storeSession()
        server.put("/mg/de-AT/programs", """[{"id":"p1","title":"Move","summary":"Walk daily","contentStatus":"started","programStatus":"active"},{"id":"p2","title":"Sleep","summary":"Rest well","contentStatus":"not_started","programStatus":"inactive"}]""")
        server.put("/mg/de-AT/programs/p2", """{"id":"p2","title":"Sleep","summary":"Rest well","contentStatus":"not_started","programStatus":"inactive"}""")
    }

    private var host: ActivityController<PluginHostActivity>? = null
    private val zone = TimeZone.getDefault()

    // The screen is closed, with its last frames run, so that no frame of it stays pending for later tests.
    @After
    fun stop() {
        host?.pause()?.stop()?.destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        server.stop()
        TimeZone.setDefault(zone)
    }

    /** The host intent the app builds for a My goals link (as the For You screen does). */
    private fun startLink(url: String): PluginHostActivity {
        val resolution = MyGoalsRouter.resolve(url)!!
        val intent = PluginHostActivity.createIntent(RuntimeEnvironment.getApplication(), "mygoals", false)
            .putExtra("mg_route_key", resolution.route.routeKey.route)
            .putExtra("mg_route_json", MyGoalsRouteCollection.encode(resolution.route))
            .putExtra("mg_hint", resolution.presentation.name)
        val opened = Robolectric.buildActivity(PluginHostActivity::class.java, intent).setup()
        host = opened
        return opened.get()
    }

    // Programs that cannot be loaded (no connection to the server) show the error toast.
    @Test
    fun programsThatCannotBeLoadedShowTheErrorToast() {
        server.stop()
        val activity = startLink("com.garrorio.evromex://mg/programs")
        val shown = awaitText(activity, "Something went wrong. Please try again.")
        assertTrue(shown.toString(), "Something went wrong. Please try again." in shown)
    }

    // A server that holds no programs shows the error toast, not an empty screen.
    @Test
    fun noProgramsShowTheErrorToast() {
        server.put("/mg/de-AT/programs", "[]")
        val activity = startLink("com.garrorio.evromex://mg/programs")
        val shown = awaitText(activity, "Something went wrong. Please try again.")
        assertTrue(shown.toString(), "Something went wrong. Please try again." in shown)
    }

    // A program's details that cannot be loaded (no connection to the server) show the error.
    @Test
    fun programDetailsThatCannotBeLoadedShowTheError() {
        server.stop()
        val activity = startLink("com.garrorio.evromex://mg/programs/p2")
        val shown = awaitText(activity, "Something went wrong. Please try again.")
        assertTrue(shown.toString(), "Something went wrong. Please try again." in shown)
    }

    @Test
    fun theProgramsLinkOpensTheProgramsScreenOnTheServersPrograms() {
        val activity = startLink("com.garrorio.evromex://mg/programs")
        val shown = awaitText(activity, "Select a program")
        assertTrue(shown.toString(), "Select a program" in shown)
        // The screen's view model asks the environment's server for the programs and previews.
        idleUntil(frame) { "GET /mg/de-AT/programs" in server.requests && "GET /mg/de-AT/program-previews" in server.requests }
        assertTrue(server.requests.toString(), server.requests.contains("GET /mg/de-AT/programs"))
        assertTrue(server.requests.toString(), server.requests.contains("GET /mg/de-AT/program-previews"))
        // The server's programs are shown as cards.
        val cards = awaitText(activity, "Sleep")
        assertTrue(cards.toString(), "Move" in cards && "Walk daily" in cards && "Sleep" in cards)
    }

    // A program changed while the programs still load reloads them once that load is answered, so the reload's answer
    // is the one shown last (sent beside the first load, the reload's answer could come first and be overwritten).
    @Test
    fun aReloadWhileTheProgramsLoadGoesOutOnceTheyAreAnswered() {
        lateinit var activity: PluginHostActivity
        val loads = server.loadsAroundAHeldFirst("/mg/de-AT/programs", start = { activity = startLink("com.garrorio.evromex://mg/programs") }) {
            GlobalContext.get().get<ProgramRefreshStore>().notifyChanged("p1", isSilentRefresh = false)
        }
        assertEquals(listOf(1, 2), loads)
        awaitText(activity, "Sleep")
    }

    // A signed-in user's My goals requests carry the stored session's access token (the authorized client was the plain one).
    @Test
    fun aSignedInUsersProgramsRequestCarriesTheirToken() {
        storeSession("access-ada")
        startLink("com.garrorio.evromex://mg/programs")
        idleUntil(frame) { "GET /mg/de-AT/programs" in server.requests }
        assertEquals(listOf("Bearer access-ada"), server.requestHeaders[server.requests.indexOf("GET /mg/de-AT/programs")]["Authorization"])
    }

    @Test
    fun theProgramDetailsLinkOpensThatProgramsDetails() {
        val activity = startLink("com.garrorio.evromex://mg/programs/p2")
        val shown = awaitText(activity, "Rest well")
        assertTrue(shown.toString(), "Sleep" in shown && "Rest well" in shown)
        assertTrue(shown.toString(), "Select a program" !in shown)
        assertTrue(server.requests.toString(), server.requests.contains("GET /mg/de-AT/programs/p2"))
    }

    // An active program's details show the status label the overview's badge shows, not the server's raw status.
    @Test
    fun anActiveProgramsDetailsShowTheLocalizedStatus() {
        server.put("/mg/de-AT/programs/p1", """{"id":"p1","title":"Move","summary":"Walk daily","contentStatus":"started","programStatus":"active"}""")
        val shown = awaitText(startLink("com.garrorio.evromex://mg/programs/p1"), "Active")
        assertTrue(shown.toString(), "Active" in shown && "active" !in shown)
    }

    // A link to a program while another one is active asks before starting it, as the way through the overview does;
    // Change starts it, and the server then holds the other one ended, in the programs and the overview.
    @Test
    fun startingALinkedProgramWhileAnotherIsActiveAsksFirstAndEndsTheOther() {
        val p1 = """{"id":"p1","title":"Move","summary":"Walk daily","contentStatus":"started","programStatus":"active"}"""
        val p2 = """{"id":"p2","title":"Sleep","summary":"Rest well","contentStatus":"not_started","programStatus":"inactive","isOnboardingComplete":true}"""
        server.put("/mg/de-AT/programs", "[$p1,$p2]")
        server.put("/mg/de-AT/programs/p1", p1)
        server.put("/mg/de-AT/programs/p2", p2)
        server.put("/mg/de-AT/overview", """{"activeProgram":$p1}""")
        val activity = startLink("com.garrorio.evromex://mg/programs/p2")
        awaitText(activity, "Start")
        // The programs' answer is taken in on another thread: frames run for two seconds after it is asked for.
        idleUntil(frame) { "GET /mg/de-AT/programs" in server.requests }
        val settled = System.currentTimeMillis() + 2000
        idleUntil(frame) { System.currentTimeMillis() > settled }
        click(activity, "program_details_start_button_tag")
        val shown = awaitText(activity, "Change program?")
        assertTrue(shown.toString(), "Change program?" in shown)
        click(activity, "Change")
        idleUntil(frame) { "POST /mg/de-AT/programs/p2" in server.requests }
        fun status(json: String) = Json.parseToJsonElement(json).jsonObject["programStatus"]!!.jsonPrimitive.content
        val programs = Json.parseToJsonElement(URL(server.baseUrl + "/mg/de-AT/programs").readText()).jsonArray
        assertEquals(mapOf("p1" to "inactive", "p2" to "active"), programs.associate { it.jsonObject["id"]!!.jsonPrimitive.content to status(it.toString()) })
        assertEquals("inactive", status(URL(server.baseUrl + "/mg/de-AT/programs/p1").readText()))
        val overview = Json.parseToJsonElement(URL(server.baseUrl + "/mg/de-AT/overview").readText()).jsonObject["activeProgram"].toString()
        assertEquals("p2" to "active", Json.parseToJsonElement(overview).jsonObject["id"]!!.jsonPrimitive.content to status(overview))
    }

    // Starting a program whose onboarding is not complete loads its onboarding instead of activating it, and opens it.
    @Test
    fun startingAProgramWithoutItsOnboardingLoadsTheOnboarding() {
        server.put("/mg/de-AT/programs", """[{"id":"p2","title":"Sleep","summary":"Rest well","contentStatus":"not_started","programStatus":"inactive"}]""")
        server.put("/mg/de-AT/programs/p2/onboarding", """{"id":"p2","chapters":[{"id":"c1","title":"Your goal","headline":"Let's find your goal",
            |"infoText":"About your goal","questions":[{"id":"q1","questionText":"How often do you cook?","answerOptions":[{"type":"ChoiceAnswer",
            |"id":"a1","title":"Pick one","minSelection":1,"maxSelection":1,"choices":[{"type":"TextChoice","id":"daily",
            |"value":"Every day"}]}]}]}]}""".trimMargin())
        val activity = startLink("com.garrorio.evromex://mg/programs/p2")
        awaitText(activity, "Start")
        idleUntil(frame) { "GET /mg/de-AT/programs" in server.requests }
        click(activity, "program_details_start_button_tag")
        idleUntil(frame) { "GET /mg/de-AT/programs/p2/onboarding" in server.requests }
        assertTrue(server.requests.toString(), "GET /mg/de-AT/programs/p2/onboarding" in server.requests)
        assertTrue(texts(activity).toString(), "Let's find your goal" in awaitText(activity, "Let's find your goal"))
        // Answered, the onboarding activates the program: no activation came before its answers.
        click(activity, "onboarding_continue_button_tag")
        awaitText(activity, "Every day")
        runFrames(20)
        click(activity, "Every day")
        runFrames(20)
        click(activity, "onboarding_continue_button_tag")
        idleUntil(frame) { "POST /mg/de-AT/programs/p2" in server.requests }
        assertTrue(server.requests.toString(), server.requests.indexOf("POST /mg/de-AT/programs/p2/onboarding") in 0 until server.requests.indexOf("POST /mg/de-AT/programs/p2"))
    }

    // An activation the server cannot be told of (no connection) shows the error and Start again, not its spinner; Start sends
    // it again once the server answers, and the program starts without the earlier error coming back (it stayed in the state
    // and its toast showed again).
    @Test
    fun aFailedActivationShowsTheErrorAndCanBeSentAgain() {
        val p2 = """{"id":"p2","title":"Sleep","summary":"Rest well","contentStatus":"not_started","programStatus":"inactive","isOnboardingComplete":true}"""
        server.put("/mg/de-AT/programs", "[$p2]")
        server.put("/mg/de-AT/programs/p2", p2)
        val activity = startLink("com.garrorio.evromex://mg/programs/p2")
        awaitText(activity, "Start")
        idleUntil(frame) { "GET /mg/de-AT/programs" in server.requests }
        server.stop()
        click(activity, "program_details_start_button_tag")
        val error = "Something went wrong. Please try again."
        val shown = awaitText(activity, error)
        assertTrue(shown.toString(), error in shown)
        idleUntil(frame) { error !in texts(activity) }
        // The toast is taken away after its fade, on a delay that runs in real time.
        val faded = System.currentTimeMillis() + 1500
        idleUntil(frame) { System.currentTimeMillis() > faded }
        assertTrue(texts(activity).toString(), "Start" in texts(activity))
        server.broughtBack { back ->
            back.put("/mg/de-AT/programs", "[$p2]")
            back.put("/mg/de-AT/programs/p2", p2)
            click(activity, "program_details_start_button_tag")
            awaitText(activity, "Active")
            val settled = System.currentTimeMillis() + 2000
            idleUntil(frame) { System.currentTimeMillis() > settled }
            assertTrue(back.requests.toString(), "POST /mg/de-AT/programs/p2" in back.requests)
            val stored = URL(back.baseUrl + "/mg/de-AT/programs/p2").readText()
            assertTrue(stored, "\"programStatus\":\"active\"" in stored)
            assertFalse(texts(activity).toString(), error in texts(activity))
        }
    }

    // The system back on the programs overview leaves as its close does, clearing an ended program (the host's own back
    // came first and kept it, so the next program link showed the overview instead of that program).
    @Test
    fun theSystemBackOnTheProgramsOverviewClearsAnEndedProgram() {
        val store = GlobalContext.get().get<ProgramChangedStore>()
        store.markAsStopped()
        val activity = startLink("com.garrorio.evromex://mg/programs")
        awaitText(activity, "Select a program")
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil(frame) { activity.isFinishing }
        assertFalse(store.programChanged.value.isStopped)
    }

    // Ending the active program from its menu leads to the programs overview, where it is no longer shown active; its
    // details then show it ended, to be resumed.
    @Test
    fun anEndedProgramIsNoLongerShownActiveInTheProgramsOverview() {
        // In a zone whose date is not UTC's, the end is dated on the device's day.
        TimeZone.setDefault(aZoneWhoseDateIsNotUtcs())
        server.put("/mg/de-AT/programs/p1", """{"id":"p1","title":"Move","summary":"Walk daily","contentStatus":"started","programStatus":"active"}""")
        val activity = startLink("com.garrorio.evromex://mg/programs/p1")
        awaitText(activity, "Active")
        click(activity, "more_menu_button_tag")
        awaitText(activity, "End program")
        click(activity, "End program")
        awaitText(activity, "End program?")
        click(activity, "End")
        awaitText(activity, "Select a program")
        idleUntil(frame) { server.requests.lastIndexOf("GET /mg/de-AT/programs") > server.requests.indexOf("POST /mg/de-AT/programs/p1") }
        val settled = System.currentTimeMillis() + 2000
        idleUntil(frame) { System.currentTimeMillis() > settled }
        val shown = texts(activity)
        assertTrue(shown.toString(), "Move" in shown && "Active" !in shown)
        // Its details, opened again, tell since when it is inactive and offer to resume it.
        click(activity, "Move")
        val details = awaitText(activity, "Resume")
        val since = "Inactive since " + LocalDate.now().format(DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT))
        assertTrue(details.toString(), "Resume" in details && since in details)
    }

    // An end the server cannot be told of (no connection) shows the error and keeps the program active.
    @Test
    fun anEndTheServerCannotTakeShowsTheError() {
        server.put("/mg/de-AT/programs/p1", """{"id":"p1","title":"Move","summary":"Walk daily","contentStatus":"started","programStatus":"active"}""")
        val activity = startLink("com.garrorio.evromex://mg/programs/p1")
        awaitText(activity, "Active")
        click(activity, "more_menu_button_tag")
        awaitText(activity, "End program")
        click(activity, "End program")
        awaitText(activity, "End program?")
        server.stop()
        click(activity, "End")
        val shown = awaitText(activity, "Something went wrong. Please try again.")
        assertTrue(shown.toString(), "Something went wrong. Please try again." in shown && "Active" in shown)
    }

    // Restarting the active program from its menu resets it on the server: its details show it again, to be started.
    @Test
    fun aProgramRestartedFromItsMenuIsShownToBeStartedAgain() {
        server.put("/mg/de-AT/programs/p1", """{"id":"p1","title":"Move","summary":"Walk daily","contentStatus":"started","programStatus":"active"}""")
        val activity = startLink("com.garrorio.evromex://mg/programs/p1")
        awaitText(activity, "Active")
        click(activity, "more_menu_button_tag")
        awaitText(activity, "Restart")
        click(activity, "Restart")
        val reset = "DELETE /mg/de-AT/programs/p1"
        idleUntil(frame) { reset in server.requests && server.requests.lastIndexOf("GET /mg/de-AT/programs/p1") > server.requests.indexOf(reset) }
        assertTrue(server.requests.toString(), reset in server.requests)
        val shown = awaitText(activity, "Start")
        assertTrue(shown.toString(), "Move" in shown && "Something went wrong. Please try again." !in shown)
    }
}
