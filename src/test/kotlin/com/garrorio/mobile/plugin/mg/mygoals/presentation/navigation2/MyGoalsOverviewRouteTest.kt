package com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2

import a_plugin.EnvironmentStateStore
import a_plugin.Outcome
import a_plugin.TokenStorage
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.lifecycle.viewModelScope
import com.evromex.android.awaitText
import com.evromex.android.broughtBack
import com.evromex.android.click
import com.evromex.android.foundation.presentation.plugin.PluginHostActivity
import com.evromex.android.frame
import com.evromex.android.idleUntil
import com.evromex.android.inTheZone
import com.evromex.android.loadsAroundAHeldFirst
import com.evromex.android.put
import com.evromex.android.runFrames
import com.evromex.android.semanticsNodes
import com.evromex.android.signIn
import com.evromex.android.storeLocalization
import com.evromex.android.storeSession
import com.evromex.android.texts
import com.evromex.android.windows
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.RefreshEvent
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.RefreshEventDispatcher
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.common.TimePeriod
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.RegenerationIndexViewModel
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import java.net.URL
import java.time.Duration
import java.time.LocalDate
import java.util.TimeZone

// The My goals overview link opens the program overview in the plugin host on what the server stores.
@RunWith(RobolectricTestRunner::class)
class MyGoalsOverviewRouteTest {

    private val server = StandInServer().start()

    private var host: ActivityController<PluginHostActivity>? = null

    @Before
    fun pointTheAppAtTheServer() {
        // The loading shimmer asks for a frame on every frame: frames come only as the clock moves.
        ShadowChoreographer.setPaused(true)
        Robolectric.setupContentProvider(AndroidContextProvider::class.java, "com.garrorio.evromex.resources.AndroidContextProvider")
        storeLocalization("AT", "de-AT")
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
        storeSession()
    }

    @After
    fun stop() {
        host?.pause()?.stop()?.destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        server.stop()
    }

    private fun open(link: String): PluginHostActivity {
        val route = MyGoalsRouter.resolve(link)!!.route
        val intent = PluginHostActivity.createIntent(RuntimeEnvironment.getApplication(), "mygoals", false)
            .putExtra("mg_route_key", route.routeKey.route)
            .putExtra("mg_route_json", MyGoalsRouteCollection.encode(route))
        val opened = Robolectric.buildActivity(PluginHostActivity::class.java, intent).setup()
        host = opened
        return opened.get()
    }

    /** Swipes the approach selection to its next card. */
    private fun swipeToTheNextApproach(activity: PluginHostActivity) {
        semanticsNodes(*windows(activity)).first { SemanticsActions.PageRight in it.config }.config[SemanticsActions.PageRight].action!!.invoke()
        runFrames(20)
    }

    /** An active program whose active phase offers two approaches, the first of them active. */
    private val twoApproaches = """{"activeProgram":{"id":"p1","title":"Fit in spring","programStatus":"active","phases":[
        |{"id":"ph1","title":"Kick-off week","phaseStatus":"active","approaches":[
        |{"id":"a1","title":"Calorie deficit","summary":"Smaller portions","approachStatus":"active"},
        |{"id":"a2","title":"Balanced meals","summary":"All food groups","approachStatus":"inactive"}]}]}}""".trimMargin()

    /** Opens the fasting days editor of the active approach's tactic "Fast days", its stored day Monday. */
    private fun openTheFastingDays(): PluginHostActivity {
        server.put("/mg/de-AT/overview", """{"activeProgram":{"id":"p1","title":"Fit in spring","programStatus":"active","phases":[
            |{"id":"ph1","title":"Kick-off week","phaseStatus":"active","approaches":[{"id":"a1","title":"Fasting",
            |"approachStatus":"active","tactics":[{"id":"t1","title":"Fast days","description":"Eat little",
            |"config":{"data":[{"type":"weekdaySelection","weekdays":[0]}]}}]}]}]}}""".trimMargin())
        val activity = open("com.garrorio.evromex://mg/overview")
        awaitText(activity, "Fast days")
        click(activity, "Fast days")
        awaitText(activity, "On which days do you fast?")
        return activity
    }

    /** Opens the fasting window editor of the tactic "Fast window" (8:00 PM to 2:00 PM) and confirms its start again: it ends at 12:00 PM. */
    private fun openTheFastingWindowConfirmedAgain(): PluginHostActivity {
        server.put("/mg/de-AT/overview", """{"activeProgram":{"id":"p1","title":"Fit in spring","programStatus":"active","phases":[
            |{"id":"ph1","title":"Kick-off week","phaseStatus":"active","approaches":[{"id":"a1","title":"Fasting",
            |"approachStatus":"active","tactics":[{"id":"t1","title":"Fast window","description":"Eat late",
            |"config":{"data":[{"type":"timeWindow","from_time":"20:00","to_time":"14:00"}]}}]}]}]}}""".trimMargin())
        val activity = open("com.garrorio.evromex://mg/overview")
        awaitText(activity, "Fast window")
        click(activity, "Fast window")
        awaitText(activity, "Your fasting window ends at 2:00 PM.")
        click(activity, "8:00 PM")
        awaitText(activity, "OK")
        click(activity, "OK")
        awaitText(activity, "Your fasting window ends at 12:00 PM.")
        return activity
    }

    @Test
    fun theOverviewLinkShowsTheServersProgramWithItsPhaseAndModules() {
        // Both phases are completed: the last one shows.
        server.put("/mg/de-AT/overview", """{"activeProgram":{"id":"p1","title":"Fit in spring","programStatus":"active",
            |"phases":[{"id":"ph0","title":"Warm-up","phaseStatus":"completed"},{"id":"ph1","title":"Kick-off week","phaseStatus":"completed",
            |"approaches":[{"id":"a1","title":"Fasting","approachStatus":"inactive","tactics":[{"id":"t1","title":"Fast days",
            |"config":{"data":[{"type":"weekdaySelection","weekdays":[0]}]}}]},{"id":"a2","title":"Feasting","approachStatus":"inactive",
            |"tactics":[{"id":"t2","title":"Feast days","config":{"data":[{"type":"weekdaySelection","weekdays":[6]}]}}]}],
            |"modules":[{"id":"m1","title":"Basics of healthy eating","minutesToComplete":12,"status":"not_started",
            |"knowledgeNuggets":[{"id":"n1","title":"Why vegetables","minutesToComplete":4,"status":"not_started","pages":[]},
            |{"id":"n2","title":"Protein","minutesToComplete":8,"status":"not_started","pages":[]}]},
            |{"id":"m2","title":"Sleep well","minutesToComplete":6,"status":"completed","knowledgeNuggets":[]}]}]},
            |"overallFraction":0.256,"regenerationIndex":{"state":"ready","pendingReason":"frozen_no_recent_logs","mealsConsumedThisWeek":1,"value":74,
            |"computedAt":"${LocalDate.now().minusDays(16)}T12:00:00Z"}}""".trimMargin())
        val activity = open("com.garrorio.evromex://mg/overview")
        val shown = awaitText(activity, "Basics of healthy eating")
        assertTrue(server.requests.toString(), server.requests.contains("GET /mg/de-AT/overview"))
        assertTrue(shown.toString(), "Fit in spring" in shown && "Kick-off week" in shown)
        assertTrue(shown.toString(), "Basics of healthy eating" in shown && "2 topics" in shown.joinToString())
        // With no approach active, the first one's tactics show.
        assertTrue(shown.toString(), "Fast days" in shown && "Feast days" !in shown)
        // A completed module is not listed.
        assertTrue(shown.toString(), "Sleep well" !in shown)
        // The meal impact of 0.256 is 25%, truncated, the last of "Poor".
        assertTrue(shown.toString(), "Poor" in shown)
        // The regeneration index, frozen as no meals were logged of late (16 days ago), shows its last value as inactive.
        val index = awaitText(activity, "Inactive")
        assertTrue(index.toString(), "74" in index && "Weeks since the last update: 2. Log 5 meals to update it." in index)
    }

    // The regeneration index's meal logging hint counts the week's logged meals against the target of its state: ten while the
    // index waits for data (five once it is ready).
    @Test
    fun theMealLoggingHintCountsTheWeeksMealsAgainstTheWaitingIndexsTarget() {
        server.put("/mg/de-AT/overview", """{"activeProgram":{"id":"p1","title":"Fit in spring","programStatus":"active",
            |"phases":[{"id":"ph1","title":"Kick-off week","phaseStatus":"active"}]},
            |"regenerationIndex":{"state":"pending","pendingReason":"insufficient_data","mealsConsumedThisWeek":3}}""".trimMargin())
        val shown = awaitText(open("com.garrorio.evromex://mg/overview"), "Meal logging")
        assertTrue(shown.toString(), "3/10" in shown && "Log 10 meals a week to keep your index up to date." in shown)
    }

    // With no phase active or started, the completed phase before the first open one shows, not the open one.
    @Test
    fun theCompletedPhaseBeforeAnInactiveOneShows() {
        server.put("/mg/de-AT/overview", """{"activeProgram":{"id":"p1","title":"Fit in spring","programStatus":"active",
            |"phases":[{"id":"ph0","title":"Warm-up","phaseStatus":"completed"},{"id":"ph1","title":"Kick-off week","phaseStatus":"inactive"}]}}""".trimMargin())
        val shown = awaitText(open("com.garrorio.evromex://mg/overview"), "Fit in spring")
        assertTrue(shown.toString(), "Warm-up" in shown && "Kick-off week" !in shown)
    }

    // The regeneration index's next update comes on the weekday it was computed, as the device's zone (twelve hours west of UTC)
    // reads it: computed four days ago in the evening, the next update is in three days.
    @Test
    fun theRegenerationIndexsNextUpdateFollowsTheLocalWeekdayItWasComputed() {
        inTheZone(TimeZone.getTimeZone("Etc/GMT+12")) {
            server.put("/mg/de-AT/overview", """{"activeProgram":{"id":"p1","title":"Fit in spring","programStatus":"active",
                |"phases":[{"id":"ph1","title":"Kick-off week","phaseStatus":"active"}]},
                |"regenerationIndex":{"state":"ready","mealsConsumedThisWeek":3,"value":74,"band":"regenerating",
                |"computedAt":"${LocalDate.now().minusDays(4)}T20:00:00-12:00"}}""".trimMargin())
            val shown = awaitText(open("com.garrorio.evromex://mg/overview"), "Next update in 3 days")
            assertTrue(shown.toString(), "Next update in 3 days" in shown)
        }
    }

    // An expired session is renewed at the server before the overview is asked for, which then goes with the new token.
    @Test
    fun anExpiredSessionIsRenewedBeforeTheOverviewIsAskedFor() {
        server.put("/mg/de-AT/overview", twoPhaseOverview)
        val expired = server.signIn().copy(expiresAt = System.currentTimeMillis() - 1_000)
        runBlocking { GlobalContext.get().get<TokenStorage>().saveTokens(expired) }

        awaitText(open("com.garrorio.evromex://mg/overview"), "Fit in spring")

        val renewed = (runBlocking { GlobalContext.get().get<TokenStorage>().loadTokens() } as Outcome.Success).value
        assertNotEquals(expired.accessToken, renewed.accessToken)
        assertEquals(listOf("Bearer ${renewed.accessToken}"), server.requestHeaders[server.requests.indexOf("GET /mg/de-AT/overview")]["Authorization"])
    }

    /** A phase description of one paragraph, [text]. */
    private fun description(text: String) = """{"nodeType":"document","data":{},"content":[{"nodeType":"paragraph","data":{},
        |"content":[{"nodeType":"text","value":"$text","marks":[],"data":{}}]}]}""".trimMargin()

    /** An active program whose completable first phase is followed by a second one, each with its description. */
    private val twoPhaseOverview = """{"activeProgram":{"id":"p1","title":"Fit in spring","programStatus":"active","phases":[
            |{"id":"ph1","title":"Kick-off week","phaseStatus":"active","isCompletable":true,"description":${description("Start slowly.")}},
            |{"id":"ph2","title":"Power weeks","phaseStatus":"inactive","description":${description("Cook twice a week.")}}]}}""".trimMargin()

    @Test
    fun continuingACompletablePhaseCompletesItOnTheServerAndShowsTheNextOne() {
        server.put("/mg/de-AT/overview", twoPhaseOverview)
        val activity = open("com.garrorio.evromex://mg/overview")
        awaitText(activity, "Continue with next phase")
        // The card tells of the phase after the active one.
        assertTrue(texts(activity).toString(), "Cook twice a week." in texts(activity) && "Start slowly." !in texts(activity))
        click(activity, "Continue with next phase")
        val shown = awaitText(activity, "Power weeks")
        assertTrue(server.requests.toString(), server.requests.contains("POST /mg/de-AT/programs/p1"))
        assertTrue(shown.toString(), "Power weeks" in shown)
        val stored = URL(server.baseUrl + "/mg/de-AT/overview").readText()
        assertTrue(stored, stored.contains(""""id":"ph1","title":"Kick-off week","phaseStatus":"completed""""))
    }

    // A fasting day picked in an approach tactic's fasting days editor is saved on the server.
    @Test
    fun aFastingDayPickedInTheEditorIsSavedOnTheServer() {
        val activity = openTheFastingDays()
        // The session has expired meanwhile: it is renewed before the days are posted, which go with the new token.
        val expired = server.signIn().copy(expiresAt = System.currentTimeMillis() - 1_000)
        runBlocking { GlobalContext.get().get<TokenStorage>().saveTokens(expired) }
        // The only day stays picked, and a third is not taken.
        for (day in listOf("M", "F", "W")) click(activity, day)
        click(activity, "Save")
        // The server's tactic holds the days picked (its answer is read once it has stored them).
        fun stored() = URL(server.baseUrl + "/mg/de-AT/overview").readText()
        val days = Regex(""""id":"t1"[^\]]*"weekdays":\[0,4]""")
        idleUntil(frame) { days.containsMatchIn(stored()) }
        assertTrue(stored(), days.containsMatchIn(stored()))
        val sent = server.requestHeaders[server.requests.indexOf("POST /mg/de-AT/programs/p1")]["Authorization"]!!.single().removePrefix("Bearer ")
        assertNotEquals(expired.accessToken, sent)
        assertEquals("ada", server.sessions[sent])
    }

    // Fasting days the server cannot take (no connection) show the error and keep the editor open.
    @Test
    fun fastingDaysTheServerCannotTakeShowTheErrorAndStay() {
        val activity = openTheFastingDays()
        server.stop()
        click(activity, "F")
        click(activity, "Save")
        val shown = awaitText(activity, "Something went wrong. Please try again.")
        assertTrue(shown.toString(), "Something went wrong. Please try again." in shown && "On which days do you fast?" in shown)
    }

    // The regeneration index's picked period (1 year, its range with the year) stays picked when the overview's state
    // changes, as after a fasting day is saved (each change rebuilt the chart on its two weeks).
    @Test
    fun theRegenerationIndexsPickedPeriodStaysAfterAFastingDayIsSaved() {
        server.put("/mg/de-AT/overview", """{"activeProgram":{"id":"p1","title":"Fit in spring","programStatus":"active","phases":[
            |{"id":"ph1","title":"Kick-off week","phaseStatus":"active","approaches":[{"id":"a1","title":"Fasting",
            |"approachStatus":"active","tactics":[{"id":"t1","title":"Fast days","description":"Eat little",
            |"config":{"data":[{"type":"weekdaySelection","weekdays":[0]}]}}]}]}]},
            |"regenerationIndex":{"state":"ready","mealsConsumedThisWeek":3,"value":74,"band":"regenerating",
            |"sixMonths":[{"date":"2026-07-05","value":70}],"twelveMonths":[{"date":"2026-01-04","value":60}]}}""".trimMargin())
        val activity = open("com.garrorio.evromex://mg/overview")
        awaitText(activity, "Fast days")
        // The year's chart is drawn on the server's twelve months.
        val index = GlobalContext.get().get<RegenerationIndexViewModel>()
        idleUntil(frame) { index.state.value != null }
        index.onDatePeriodChanged(TimePeriod.TWELVE_MONTHS)
        idleUntil(frame) { index.state.value?.chartInfo?.selectedTimePeriod == TimePeriod.TWELVE_MONTHS }
        index.viewModelScope.cancel()
        assertEquals(listOf(LocalDate.parse("2026-01-04")), index.state.value?.chartInfo?.displayEntries?.map { it.date })
        click(activity, "1 year")
        val year = Regex(".*\\d{4}.*")
        idleUntil(frame) { texts(activity).any { year.matches(it) } }
        click(activity, "Fast days")
        awaitText(activity, "On which days do you fast?")
        click(activity, "F")
        click(activity, "Save")
        idleUntil(frame) { "On which days do you fast?" !in texts(activity) && "Fri" in texts(activity) }
        assertTrue(texts(activity).toString(), "Fri" in texts(activity) && texts(activity).any { year.matches(it) })
    }

    // A fasting window start confirmed in the editor saves the window it shows (its end 16 hours on), also when only
    // the end differs from the stored one (an unchanged start was taken for an unchanged window, and nothing was sent).
    @Test
    fun aConfirmedFastingWindowIsSavedAsTheEditorShowsIt() {
        val activity = openTheFastingWindowConfirmedAgain()
        click(activity, "Save")
        idleUntil(frame) { "POST /mg/de-AT/programs/p1" in server.requests && "8:00 PM - 12:00 PM" in texts(activity) }
        assertTrue(server.requests.toString(), server.requests.contains("POST /mg/de-AT/programs/p1"))
        assertTrue(texts(activity).toString(), "8:00 PM - 12:00 PM" in texts(activity))
        val stored = URL(server.baseUrl + "/mg/de-AT/overview").readText()
        assertTrue(stored, "\"from_time\":\"20:00\"" in stored && "\"to_time\":\"12:00\"" in stored)
    }

    // A fasting window the server cannot take (no connection) shows the error and keeps the editor open.
    @Test
    fun aFastingWindowTheServerCannotTakeShowsTheErrorAndStays() {
        val activity = openTheFastingWindowConfirmedAgain()
        server.stop()
        click(activity, "Save")
        val shown = awaitText(activity, "Something went wrong. Please try again.")
        assertTrue(shown.toString(), "Something went wrong. Please try again." in shown && "Your fasting window ends at 12:00 PM." in shown)
    }

    // After a fasting day is saved, Continue still completes the phase: the edited phase copy was no longer found among the program's phases.
    @Test
    fun continuingAPhaseAfterAFastingDaysEditCompletesIt() {
        server.put("/mg/de-AT/overview", """{"activeProgram":{"id":"p1","title":"Fit in spring","programStatus":"active","phases":[
            |{"id":"ph1","title":"Kick-off week","phaseStatus":"active","isCompletable":true,"approaches":[{"id":"a1","title":"Fasting",
            |"approachStatus":"active","tactics":[{"id":"t1","title":"Fast days","description":"Eat little",
            |"config":{"data":[{"type":"weekdaySelection","weekdays":[0]}]}}]}]},
            |{"id":"ph2","title":"Power weeks","phaseStatus":"inactive"}]}}""".trimMargin())
        val activity = open("com.garrorio.evromex://mg/overview")
        awaitText(activity, "Fast days")
        click(activity, "Fast days")
        awaitText(activity, "On which days do you fast?")
        click(activity, "F")
        click(activity, "Save")
        idleUntil(frame) { "On which days do you fast?" !in texts(activity) && "Fri" in texts(activity) }
        click(activity, "Continue with next phase")
        idleUntil(frame) { server.requests.count { it == "POST /mg/de-AT/programs/p1" } == 2 && "Power weeks" in texts(activity) }
        assertTrue(texts(activity).toString(), "Power weeks" in texts(activity))
    }

    // A phase completion the server cannot be reached for shows the phase and its Continue again, not loading for good.
    @Test
    fun aFailedPhaseCompletionShowsThePhaseAgain() {
        server.put("/mg/de-AT/overview", twoPhaseOverview)
        val activity = open("com.garrorio.evromex://mg/overview")
        awaitText(activity, "Continue with next phase")
        server.stop()
        click(activity, "Continue with next phase")
        val shown = awaitText(activity, "Continue with next phase")
        assertTrue(shown.toString(), "Continue with next phase" in shown && "Fit in spring" in shown)
    }

    // An overview that could not be loaded (no connection) loads again when it is opened again, once the server answers.
    @Test
    fun anOverviewThatFailedToLoadLoadsAgainWhenReopened() {
        server.stop()
        awaitText(open("com.garrorio.evromex://mg/overview"), "No active program found. Please select a program first.")
        host?.pause()?.stop()?.destroy()
        server.broughtBack { back ->
            back.put("/mg/de-AT/overview", twoPhaseOverview)
            val shown = awaitText(open("com.garrorio.evromex://mg/overview"), "Continue with next phase")
            assertTrue(shown.toString(), "Fit in spring" in shown && "Continue with next phase" in shown)
        }
    }

    // A program's progress changed while the overview still loads reloads it once that load is answered, so the reload's
    // answer is the one shown last (sent beside the first load, the reload's answer could come first and be overwritten).
    @Test
    fun aReloadWhileTheOverviewLoadsGoesOutOnceItIsAnswered() {
        server.put("/mg/de-AT/overview", twoPhaseOverview)
        lateinit var activity: PluginHostActivity
        val loads = server.loadsAroundAHeldFirst("/mg/de-AT/overview", start = { activity = open("com.garrorio.evromex://mg/overview") }) {
            GlobalContext.get().get<RefreshEventDispatcher>().dispatch(RefreshEvent.ProgramProgressChanged)
        }
        assertEquals(listOf(1, 2), loads)
        awaitText(activity, "Continue with next phase")
    }

    // A phase completed on the approach selection shows its success toast back on the overview, as a direct completion does,
    // and the server holds the approach selected active.
    @Test
    fun aPhaseCompletedOnTheApproachSelectionShowsItsToastOnTheOverview() {
        server.put("/mg/de-AT/overview", """{"activeProgram":{"id":"p1","title":"Fit in spring","programStatus":"active","phases":[
            |{"id":"ph1","title":"Kick-off week","phaseStatus":"active","isCompletable":true},
            |{"id":"ph2","title":"Power weeks","phaseStatus":"inactive","approaches":[
            |{"id":"a1","title":"Calorie deficit","summary":"Smaller portions","approachStatus":"inactive"},
            |{"id":"a2","title":"Balanced meals","summary":"All food groups","approachStatus":"inactive"}]}]}}""".trimMargin())
        val activity = open("com.garrorio.evromex://mg/overview")
        awaitText(activity, "Continue with next phase")
        click(activity, "Continue with next phase")
        awaitText(activity, "Calorie deficit")
        // Swiped to the second card, Select completes the phase with that approach.
        swipeToTheNextApproach(activity)
        click(activity, "Select")
        awaitText(activity, "Power weeks")
        idleUntil(frame) { "Next phase started successfully" in texts(activity) }
        assertTrue(texts(activity).toString(), "Next phase started successfully" in texts(activity))
        val stored = URL(server.baseUrl + "/mg/de-AT/overview").readText()
        assertTrue(stored, Regex(""""id":"a2"[^\]]*"approachStatus":"active"""").containsMatchIn(stored))
    }

    @Test
    fun theApproachSelectionLinkShowsTheActivePhasesApproaches() {
        server.put("/mg/de-AT/overview", twoApproaches)
        val activity = open("com.garrorio.evromex://mg/approach-selection")
        val shown = awaitText(activity, "Calorie deficit")
        assertTrue(shown.toString(), "Calorie deficit" in shown && "Smaller portions" in shown)
        // Swiped to the next card, Select activates that approach on the server (read once it has stored it).
        swipeToTheNextApproach(activity)
        click(activity, "Select")
        fun stored() = URL(server.baseUrl + "/mg/de-AT/overview").readText()
        val activated = Regex(""""id":"a2"[^\]]*"approachStatus":"active"""")
        idleUntil(frame) { activated.containsMatchIn(stored()) }
        assertTrue(stored(), activated.containsMatchIn(stored()))
    }

    // An approach the server cannot activate shows the error toast and keeps the selection open; Select sends it again.
    @Test
    fun anApproachTheServerCannotActivateShowsTheErrorAndStays() {
        server.put("/mg/de-AT/overview", twoApproaches)
        val activity = open("com.garrorio.evromex://mg/approach-selection")
        awaitText(activity, "Calorie deficit")
        swipeToTheNextApproach(activity)
        server.stop()
        click(activity, "Select")
        idleUntil(frame) { "Link couldn't resolve" in texts(activity) }
        assertTrue(texts(activity).toString(), "Link couldn't resolve" in texts(activity) && "Select" in texts(activity))
        // The server is back: Select sends the activation again.
        server.broughtBack { back ->
            back.put("/mg/de-AT/overview", twoApproaches)
            click(activity, "Select")
            idleUntil(frame) { "POST /mg/de-AT/programs/p1" in back.requests }
            assertTrue(back.requests.toString(), "POST /mg/de-AT/programs/p1" in back.requests)
        }
    }

    // A module opened from the overview (no program id) fetches nothing by id: the module id was taken as the program id.
    @Test
    fun aModuleOpenedFromTheOverviewSendsNoRequestWithTheModuleIdAsProgram() {
        server.put("/mg/de-AT/overview", """{"activeProgram":{"id":"p1","title":"Fit in spring","programStatus":"active",
            |"phases":[{"id":"ph1","title":"Kick-off week","phaseStatus":"active","contentStatus":"started",
            |"modules":[{"id":"m1","title":"Basics of healthy eating","minutesToComplete":12,"status":"not_started",
            |"knowledgeNuggets":[{"id":"n1","title":"Why vegetables","minutesToComplete":4,"status":"not_started","pages":[]}]}]}]}}""".trimMargin())
        val activity = open("com.garrorio.evromex://mg/overview")
        awaitText(activity, "Basics of healthy eating")
        click(activity, "Basics of healthy eating")
        idleUntil(frame) { server.requests.count { it == "GET /mg/de-AT/overview" } >= 2 && "Why vegetables" in texts(activity) }
        runFrames(10, pauseMillis = 50)
        assertTrue(texts(activity).toString(), "Why vegetables" in texts(activity))
        assertFalse(server.requests.toString(), server.requests.any { "/programs/m1/" in it })
    }
}
