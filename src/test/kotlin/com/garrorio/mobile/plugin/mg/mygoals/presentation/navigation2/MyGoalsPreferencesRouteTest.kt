package com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2

import a_plugin.EnvironmentStateStore
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.evromex.android.awaitText
import com.evromex.android.click
import com.evromex.android.disabled
import com.evromex.android.foundation.presentation.plugin.PluginHostActivity
import com.evromex.android.frame
import com.evromex.android.idleUntil
import com.evromex.android.inTheZone
import com.evromex.android.put
import com.evromex.android.replaceText
import com.evromex.android.resetComposeKoin
import com.evromex.android.semanticsNodes
import com.evromex.android.storeLocalization
import com.evromex.android.storeSession
import com.evromex.android.texts
import com.evromex.android.windows
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import java.net.InetAddress
import java.net.ServerSocket
import java.net.URL
import java.time.Duration
import java.time.LocalDate
import java.util.TimeZone
import java.util.concurrent.CountDownLatch

// The overview's settings button opens the program preferences on what the server stores; a
// current weight entered on the overview is stored in them and shown there.
@RunWith(RobolectricTestRunner::class)
class MyGoalsPreferencesRouteTest {

    private val server = StandInServer().start()
    private var host: ActivityController<PluginHostActivity>? = null

    @Before
    fun pointTheAppAtTheServer() {
        ShadowChoreographer.setPaused(true)
        Robolectric.setupContentProvider(AndroidContextProvider::class.java, "com.garrorio.evromex.resources.AndroidContextProvider")
        storeLocalization("AT", "de-AT")
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
        storeSession()
        resetComposeKoin()
    }

    @After
    fun stop() {
        host?.pause()?.stop()?.destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        server.stop()
    }

    private fun open(link: String): PluginHostActivity = open(MyGoalsRouter.resolve(link)!!.route)

    /** The host intent the app builds for a My goals route. */
    private fun open(route: a_plugin.Route3): PluginHostActivity {
        val intent = PluginHostActivity.createIntent(RuntimeEnvironment.getApplication(), "mygoals", false)
            .putExtra("mg_route_key", route.routeKey.route)
            .putExtra("mg_route_json", MyGoalsRouteCollection.encode(route))
        val opened = Robolectric.buildActivity(PluginHostActivity::class.java, intent).setup()
        host = opened
        return opened.get()
    }

    /** Opens program p1's preferences (no chapters) by the overview's settings button; they load without an error toast. */
    private fun openPreferences(): PluginHostActivity {
        server.put("/mg/de-AT/overview", """{"activeProgram":{"id":"p1","title":"Fit in spring","programStatus":"active",
            |"phases":[{"id":"ph1","title":"Kick-off week","phaseStatus":"active"}]}}""".trimMargin())
        server.put("/mg/de-AT/programs/p1", """{"id":"p1","title":"Fit in spring","summary":"Eat well","contentStatus":"started","programStatus":"active"}""")
        server.put("/mg/de-AT/programs/p1/preferences", """{"id":"p1","chapters":[]}""")
        val activity = open("com.garrorio.evromex://mg/overview")
        awaitText(activity, "Kick-off week")
        click(activity, "my_goals_overview_preferences_button_tag")
        awaitText(activity, "Reset profile data")
        return activity
    }

    /** Opens the weight entry by the weight journey's add button (beside "Goal: 60 kg") and types [weight]. */
    private fun enterTheCurrentWeight(activity: PluginHostActivity, weight: String) {
        val goal = semanticsNodes(*windows(activity)).first { "Goal: 60 kg" in it.texts() }
        goal.parent!!.children.last { SemanticsActions.OnClick in it.config }.click()
        awaitText(activity, "Save")
        val field = semanticsNodes(*windows(activity)).first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.replaceText(weight)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    @Test
    fun theSettingsButtonShowsTheServersPreferencesAndAnEnteredWeightIsStoredInThem() {
        server.put("/mg/de-AT/overview", """{"activeProgram":{"id":"p1","title":"Fit in spring","programStatus":"active",
            |"phases":[{"id":"ph1","title":"Kick-off week","phaseStatus":"active"}]},
            |"weightJournal":{"currentWeight":65000,"weightGoal":60000}}""".trimMargin())
        server.put("/mg/de-AT/programs/p1", """{"id":"p1","title":"Fit in spring","summary":"Eat well","contentStatus":"started","programStatus":"active"}""")
        server.put("/mg/de-AT/programs/p1/preferences", """{"id":"p1","chapters":[{"id":"c1","title":"Physical profile",
            |"infoText":"Helps to tailor your suggestions.","questions":[{"id":"questionUserWeight","questionText":"Current weight",
            |"isAnswered":true,"answerOptions":[{"type":"RangeAnswer","id":"answerUserWeight","min":40,"unit":"kg",
            |"inputType":"DECIMAL","userProvidedValue":"65.0"}]},{"id":"questionBirthday","questionText":"Birthday","isAnswered":true,
            |"answerOptions":[{"type":"DateAnswer","id":"answerBirthday","userProvidedValue":"1990-06-15T00:00:00Z"}]},
            |{"id":"q1","questionText":"How often do you cook?","isAnswered":true,
            |"answerOptions":[{"type":"ChoiceAnswer","id":"a1","title":"Pick one","minSelection":1,"userProvidedValues":["weekly"],"choices":[{"type":"TextChoice","id":"daily",
            |"value":"Every day"},{"type":"TextChoice","id":"weekly","value":"Once a week"}]}]}]}]}""".trimMargin())
        val activity = open("com.garrorio.evromex://mg/overview")
        awaitText(activity, "Kick-off week")

        // A date answer, sent as its day's UTC midnight, shows that day twelve hours west of UTC too.
        var shown = emptyList<String>()
        inTheZone(TimeZone.getTimeZone("Etc/GMT+12")) {
            click(activity, "my_goals_overview_preferences_button_tag")
            shown = awaitText(activity, "65 kg")
        }
        assertTrue(shown.toString(), "Preferences" in shown && "Fit in spring" in shown)
        assertTrue(shown.toString(), "Physical profile" in shown && "Current weight" in shown && "65 kg" in shown)
        assertTrue(shown.toString(), "Birthday" in shown && "6/15/90" in shown)
        // A choice answer shows the choice picked.
        assertTrue(shown.toString(), "Once a week" in shown && "Every day" !in shown)

        // Back on the overview, the weight journey's add button opens the weight entry, which takes a decimal comma and
        // the keyboard's trailing space.
        activity.onBackPressedDispatcher.onBackPressed()
        awaitText(activity, "Goal: 60 kg")
        enterTheCurrentWeight(activity, "63,5 ")
        click(activity, "Save")
        // The entry closes on the overview, which reloads: its settings button opens the preferences once it has loaded.
        idleUntil(frame) { texts(activity).let { "Current weight" !in it && "Kick-off week" in it } }

        click(activity, "my_goals_overview_preferences_button_tag")
        shown = awaitText(activity, "63.5 kg")
        assertTrue(shown.toString(), "63.5 kg" in shown)
        val stored = URL(server.baseUrl + "/mg/de-AT/programs/p1/preferences").readText()
        assertTrue(stored, stored.contains(""""id":"answerUserWeight"""") && stored.contains(""""userProvidedValue":"63.5""""))
    }

    // The weight journey's picked period stays picked when the overview reloads after a weight is saved (each reload
    // rebuilt the chart on its two weeks).
    @Test
    fun theWeightJourneysPickedPeriodStaysAfterAWeightIsSaved() {
        val overview = """{"activeProgram":{"id":"p1","title":"Fit in spring","programStatus":"active",
            |"phases":[{"id":"ph1","title":"Kick-off week","phaseStatus":"active"}]},"weightJournal":{"currentWeight":65000,
            |"weightGoal":60000,"sixMonths":[{"date":"2026-01-15","averageWeight":65000}],
            |"twoWeeks":[{"date":"${LocalDate.now().minusDays(1)}","averageWeight":65000}]}}""".trimMargin()
        server.put("/mg/de-AT/overview", overview)
        server.put("/mg/de-AT/programs/p1/preferences", """{"id":"p1","chapters":[{"id":"c1","title":"Physical profile",
            |"questions":[{"id":"questionUserWeight","questionText":"Current weight","isAnswered":true,"answerOptions":[
            |{"type":"RangeAnswer","id":"answerUserWeight","min":40,"unit":"kg","inputType":"DECIMAL","userProvidedValue":"65.0"}]}]}]}""".trimMargin())
        val activity = open("com.garrorio.evromex://mg/overview")
        awaitText(activity, "Goal: 60 kg")
        click(activity, "6 months")
        awaitText(activity, "Aug")

        // The server's journal takes the saved weight as today's: the reloaded overview's trend shows it (it kept none).
        enterTheCurrentWeight(activity, "63.5")
        click(activity, "Save")
        idleUntil(frame) { texts(activity).any { "1.5" in it } }
        assertTrue(texts(activity).toString(), texts(activity).any { "1.5" in it } && "Aug" in texts(activity) && "Jan" in texts(activity))
    }

    // Reset profile data, once confirmed, deletes the program's onboarding answers on the server: the onboarding opened
    // next asks its questions again (the stand-in kept them answered, so it opened on its success page).
    @Test
    fun resettingTheProfileDataDeletesTheOnboardingOnTheServer() {
        server.put("/mg/de-AT/programs/p1/onboarding", """{"id":"p1","chapters":[{"id":"c1","title":"Your goal","headline":"Let's find your goal",
            |"infoText":"About your goal","questions":[{"id":"q1","questionText":"How often do you cook?","isAnswered":true,"answerOptions":[{"type":"ChoiceAnswer",
            |"id":"a1","title":"Pick one","minSelection":1,"maxSelection":1,"userProvidedValues":["weekly"],"choices":[{"type":"TextChoice","id":"daily",
            |"value":"Every day"},{"type":"TextChoice","id":"weekly","value":"Once a week"}]}]}]}]}""".trimMargin())
        val activity = openPreferences()
        click(activity, "Reset profile data")
        awaitText(activity, "Reset profile data?")
        click(activity, "Reset")
        idleUntil(frame) { "DELETE /mg/de-AT/programs/p1/onboarding/reset" in server.requests }
        assertTrue(server.requests.toString(), "DELETE /mg/de-AT/programs/p1/onboarding/reset" in server.requests)
        val shown = awaitText(activity, "Your profile data has been reset.")
        assertTrue(shown.toString(), "Your profile data has been reset." in shown)
        host?.pause()?.stop()?.destroy()
        val onboarding = open(MyGoalsOnboardingRoute(programId = "p1"))
        idleUntil(frame) { texts(onboarding).let { "Let's find your goal" in it || "All set!" in it } }
        assertTrue(texts(onboarding).toString(), "Let's find your goal" in texts(onboarding))
    }

    // A reset the server cannot take shows the reset's error toast, and back leaves the preferences again for the overview.
    @Test
    fun aResetTheServerCannotTakeShowsItsError() {
        val activity = openPreferences()
        click(activity, "Reset profile data")
        awaitText(activity, "Reset profile data?")
        server.stop()
        click(activity, "Reset")
        val shown = awaitText(activity, "Your profile data could not be reset. Please try again.")
        assertTrue(shown.toString(), "Your profile data could not be reset. Please try again." in shown)
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil(frame) { texts(activity).let { "Reset profile data" !in it && "Kick-off week" in it } }
        assertTrue(texts(activity).toString(), texts(activity).let { "Reset profile data" !in it && "Kick-off week" in it })
    }

    // Another program started by its link while the preferences are open (as from another screen) shows its preferences.
    @Test
    fun anotherProgramStartedWhileThePreferencesAreOpenShowsItsPreferences() {
        val preferences = openPreferences()
        val preferencesHost = host
        val p2 = """{"id":"p2","title":"Sleep well","summary":"Rest well","contentStatus":"not_started","programStatus":"inactive","isOnboardingComplete":true}"""
        server.put("/mg/de-AT/programs", "[$p2]")
        server.put("/mg/de-AT/programs/p2", p2)
        server.put("/mg/de-AT/programs/p2/preferences", """{"id":"p2","chapters":[]}""")
        val details = open("com.garrorio.evromex://mg/programs/p2")
        awaitText(details, "Start")
        idleUntil(frame) { "GET /mg/de-AT/programs" in server.requests }
        click(details, "program_details_start_button_tag")
        awaitText(details, "Active")
        host?.pause()?.stop()?.destroy()
        host = preferencesHost
        val shown = awaitText(preferences, "Sleep well")
        assertTrue(shown.toString(), "Sleep well" in shown && "Fit in spring" !in shown)
    }

    // Preferences that cannot be loaded (connection reset) show the error toast (a program no other test loads, so none is cached).
    @Test
    fun preferencesThatCannotBeLoadedShowTheError() {
        server.put("/mg/de-AT/overview", """{"activeProgram":{"id":"p7","title":"Fit in spring","programStatus":"active",
            |"phases":[{"id":"ph1","title":"Kick-off week","phaseStatus":"active"}]}}""".trimMargin())
        val activity = open("com.garrorio.evromex://mg/overview")
        awaitText(activity, "Kick-off week")
        server.stop()
        // The port takes the loads but answers none until the screen collects its events (they are not replayed), then resets them.
        val holding = ServerSocket(URL(server.baseUrl).port, 50, InetAddress.getByName("127.0.0.1"))
        click(activity, "my_goals_overview_preferences_button_tag")
        awaitText(activity, "Reset profile data")
        holding.close()
        val shown = awaitText(activity, "Something went wrong. Please try again.")
        assertTrue(shown.toString(), "Something went wrong. Please try again." in shown)
    }

    // A current weight the server does not take shows the error toast and keeps Save enabled, without the target weight's field error.
    @Test
    fun aCurrentWeightTheServerDoesNotTakeCanBeSavedAgain() {
        server.put("/mg/de-AT/overview", """{"activeProgram":{"id":"p1","title":"Fit in spring","programStatus":"active",
            |"phases":[{"id":"ph1","title":"Kick-off week","phaseStatus":"active"}]},
            |"weightJournal":{"currentWeight":65000,"weightGoal":60000}}""".trimMargin())
        val activity = open("com.garrorio.evromex://mg/overview")
        awaitText(activity, "Goal: 60 kg")
        enterTheCurrentWeight(activity, "63.5")
        server.stop()
        click(activity, "Save")

        val shown = awaitText(activity, "Something went wrong. Please try again.")
        assertTrue(shown.toString(), "Something went wrong. Please try again." in shown)
        assertFalse(shown.toString(), "Please enter a valid weight." in shown)
        assertFalse(disabled(activity, "Save"))
    }

    // A current weight of 40 kg or less is no weight to save: Save stays disabled.
    @Test
    fun aCurrentWeightOfFortyKilosOrLessCannotBeSaved() {
        server.put("/mg/de-AT/overview", """{"activeProgram":{"id":"p1","title":"Fit in spring","programStatus":"active",
            |"phases":[{"id":"ph1","title":"Kick-off week","phaseStatus":"active"}]},
            |"weightJournal":{"currentWeight":65000,"weightGoal":60000}}""".trimMargin())
        val activity = open("com.garrorio.evromex://mg/overview")
        awaitText(activity, "Goal: 60 kg")
        enterTheCurrentWeight(activity, "40")
        assertTrue(disabled(activity, "Save"))
    }

    // A reached weight goal's target weight entry opens on the current target (60.5 kg, the server's grams) and flags a new
    // target that is not below it; one below it is saved as the target weight.
    @Test
    fun aTargetWeightNotBelowTheCurrentTargetIsFlagged() {
        server.put("/mg/de-AT/overview", """{"activeProgram":{"id":"program_fit_with_TM","title":"Fit in spring","programStatus":"active",
            |"phases":[{"id":"ph1","title":"Kick-off week","phaseStatus":"active"}]},
            |"weightJournal":{"currentWeight":59000,"weightGoal":60500}}""".trimMargin())
        val activity = open("com.garrorio.evromex://mg/overview")
        awaitText(activity, "Adjust target weight")
        click(activity, "Adjust target weight")
        awaitText(activity, "Save")
        val field = semanticsNodes(*windows(activity)).first { it.config.getOrNull(SemanticsActions.SetText) != null }
        assertEquals("60.5", field.config.getOrNull(SemanticsProperties.EditableText)?.text)
        assertTrue(disabled(activity, "Save"))
        // The current target itself (60.50 kg) is not below it.
        field.replaceText("60.50")
        val shown = awaitText(activity, "Please enter a valid weight.")
        assertTrue(shown.toString(), "Please enter a valid weight." in shown && disabled(activity, "Save"))
        field.replaceText("55")
        idleUntil(frame) { "Please enter a valid weight." !in texts(activity) }
        click(activity, "Save")
        // The server lists a request as it comes in, before it stores the body: wait for what it stores.
        fun stored() = URL(server.baseUrl + "/mg/de-AT/programs/program_fit_with_TM/preferences").readText()
        idleUntil(frame) { "\"value\":\"55\"" in stored() }
        assertTrue(stored(), "\"questionUserDesiredWeight\"" in stored() && "\"value\":\"55\"" in stored())
    }

    // A new target weight whose phase the server cannot then activate (no connection) shows the error toast and keeps the
    // entry open with Save enabled; the server holds the new target.
    @Test
    fun aTargetWeightWhosePhaseCannotBeActivatedShowsTheErrorAndStays() {
        server.put("/mg/de-AT/overview", """{"activeProgram":{"id":"program_fit_with_TM","title":"Fit in spring","programStatus":"active",
            |"phases":[{"id":"ph1","title":"Kick-off week","phaseStatus":"active"}]},
            |"weightJournal":{"currentWeight":59000,"weightGoal":60500}}""".trimMargin())
        val activity = open("com.garrorio.evromex://mg/overview")
        awaitText(activity, "Adjust target weight")
        click(activity, "Adjust target weight")
        awaitText(activity, "Save")
        semanticsNodes(*windows(activity)).first { SemanticsActions.SetText in it.config }.replaceText("55")
        idleUntil(frame) { !disabled(activity, "Save") }
        val activation = CountDownLatch(1).also { server.holds["/mg/de-AT/programs/program_fit_with_TM"] = it }
        click(activity, "Save")
        // The target is stored before the phase's activation, which the server holds until it is stopped.
        idleUntil(frame) { "POST /mg/de-AT/programs/program_fit_with_TM" in server.requests }
        val stored = URL(server.baseUrl + "/mg/de-AT/programs/program_fit_with_TM/preferences").readText()
        server.stop()
        activation.countDown()
        val shown = awaitText(activity, "Something went wrong. Please try again.")
        assertTrue(stored, "\"questionUserDesiredWeight\"" in stored && "\"value\":\"55\"" in stored)
        assertTrue(shown.toString(), "Save" in shown)
        assertFalse(disabled(activity, "Save"))
    }
}
