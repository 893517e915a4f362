package com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2

import a_plugin.EnvironmentStateStore
import android.os.Looper
import com.evromex.android.awaitOnlyItsWindow
import com.evromex.android.foundation.presentation.plugin.PluginHostActivity
import com.evromex.android.idleUntil
import com.evromex.android.loadsAroundAHeldFirst
import com.evromex.android.frame
import com.evromex.android.replaceText
import com.evromex.android.runFrames
import com.evromex.android.texts
import com.evromex.android.awaitText
import com.evromex.android.click
import com.evromex.android.described
import com.evromex.android.pressImeAction
import com.evromex.android.disabled
import com.evromex.android.put
import com.evromex.android.storeLocalization
import com.evromex.android.semanticsNodes
import com.evromex.android.windows
import com.evromex.android.storeSession
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextDecoration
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
import java.net.URL
import java.util.concurrent.CountDownLatch
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.util.TimeZone

// The My goals daily guidance demo route opens in the plugin host on the steps the server stores
// for the active program, and a step confirmed as done is completed on the server.
@RunWith(RobolectricTestRunner::class)
class MyGoalsDailyGuidanceRouteTest {

    private val server = StandInServer().start()
    private var host: ActivityController<PluginHostActivity>? = null
    private val rateYourWeek = """{"entityId":"p1","entityType":"program","feedbackType":"general","iconId":"water_glass",
        "question":"How was your week?","text":"Rate your week"}"""
    private val drinkWater = """{"iconId":"water_glass","text":"Drink 2 litres of water"}"""

    @Before
    fun pointTheAppAtTheServer() {
        ShadowChoreographer.setPaused(true)
        Robolectric.setupContentProvider(AndroidContextProvider::class.java, "com.garrorio.evromex.resources.AndroidContextProvider")
        storeLocalization("AT", "de-AT")
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
        storeSession()
        server.put("/mg/de-AT/entry-status", """{"isMygoalsUser":true,"isProgramActive":true,"isProgramContentCompleted":false,
            "isPhaseCompletable":false,"overallProgressFraction":0.2,"activeProgram":{"id":"p1"}}""")
        putStep("s1", "to_mark_done", "open", drinkWater)
    }

    @After
    fun stop() {
        host?.pause()?.stop()?.destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        server.stop()
    }

    // Opens the daily guidance demo route in the plugin host, as its route key does.
    private fun openGuidance(): ActivityController<PluginHostActivity> {
        val intent = PluginHostActivity.createIntent(RuntimeEnvironment.getApplication(), "mygoals", false)
            .putExtra("mg_route_key", MyGoalsDailyGuidanceDemoRoute.routeKey.route)
            .putExtra("mg_route_json", MyGoalsRouteCollection.encode(MyGoalsDailyGuidanceDemoRoute))
        return Robolectric.buildActivity(PluginHostActivity::class.java, intent).setup().also { host = it }
    }

    // Opens the demo route in the device's [zone] (its view model sets the zone the plugin's requests send) and its Daily Guidance entry.
    private fun openGuidanceFromTheDemoIn(zone: String) {
        TimeZone.setDefault(TimeZone.getTimeZone(zone))
        host?.pause()?.stop()?.destroy()
        val intent = PluginHostActivity.createIntent(RuntimeEnvironment.getApplication(), "mygoals", false)
            .putExtra("mg_route_key", MyGoalsDemoRoute.routeKey.route)
            .putExtra("mg_route_json", MyGoalsRouteCollection.encode(MyGoalsDemoRoute))
        val activity = Robolectric.buildActivity(PluginHostActivity::class.java, intent).setup().also { host = it }.get()
        idleUntil(frame) { "Daily Guidance" in texts(activity) }
        click(activity, "Daily Guidance")
        idleUntil(frame) { "Drink 2 litres of water" in texts(activity) }
    }

    // Stores one step of today, valid for the hour around now, with its content (a feedback step rated up).
    private fun putStep(id: String, type: String, status: String, content: String, feedback: Boolean = false) =
        server.put("/mg/de-AT/daily-guidance/steps", "[" + step(id, type, status, content, feedback) + "]")

    private fun step(id: String, type: String, status: String, content: String, feedback: Boolean = false): String {
        val now = Instant.now()
        val response = if (feedback) """{"rating":"up","submittedAt":"$now","text":null}""" else "null"
        return """{"id":"$id","contentType":"$type","date":"${LocalDate.now()}",
            "dependsOn":{"stepIds":[]},"triggerStepsRefresh":false,"userStatus":"$status","feedbackResponse":$response,
            "validFromLocalTime":"${now.minusSeconds(3600)}","validUntilLocalTime":"${now.plusSeconds(3600)}",
            "content":$content}"""
    }

    @Test
    fun theDailyGuidanceRouteShowsTheServersStepsAndCompletesOne() {
        val activity = openGuidance().get()

        idleUntil(frame) { "Drink 2 litres of water" in texts(activity) }
        val shown = texts(activity)
        assertTrue(server.requests.toString(), "GET /mg/de-AT/daily-guidance/steps" in server.requests)
        assertTrue(shown.toString(), "Your next steps" in shown && "Drink 2 litres of water" in shown)

        // An open step's title is not struck through.
        val struck = {
            val title = semanticsNodes(*windows(activity)).first { it.config.getOrNull(SemanticsProperties.TestTag) == "next_step_card_title_tag" }
            mutableListOf<TextLayoutResult>().also { title.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(it) }
                .single().layoutInput.style.textDecoration == TextDecoration.LineThrough
        }
        assertFalse(struck())
        // The step opens its confirmation sheet; Done completes it on the server.
        click(activity, "Drink 2 litres of water")
        idleUntil(frame) { "Done" in texts(activity) }
        click(activity, "Done")
        // The server records a request as it arrives: the stored steps are read once it has answered.
        fun steps() = URL(server.baseUrl + "/mg/de-AT/daily-guidance/steps").readText()
        idleUntil(frame) { "PUT /mg/de-AT/daily-guidance/steps/s1/status" in server.requests && "\"userStatus\":\"done\"" in steps() }
        val steps = steps()
        assertTrue(steps, "\"userStatus\":\"done\"" in steps)
        // Reloaded, the step's title is shown struck through, as done, and opens with Done held.
        idleUntil(frame) { struck() }
        assertTrue(struck())
        click(activity, "Drink 2 litres of water")
        idleUntil(frame) { "Done" in texts(activity) }
        assertTrue(disabled(activity, "Done"))
    }

    // A step done while the steps still reload after another one reloads them again only once that reload is answered,
    // so the last reload's answer is the one shown (sent beside it, its answer could come first and be overwritten).
    @Test
    fun aStepDoneWhileTheStepsReloadReloadsThemOnceThatIsAnswered() {
        server.put("/mg/de-AT/daily-guidance/steps", "[" + step("s1", "to_mark_done", "open", drinkWater) + "," +
            step("s2", "to_mark_done", "open", """{"iconId":"water_glass","text":"Walk 20 minutes"}""") + "]")
        val activity = openGuidance().get()
        idleUntil(frame) { "Walk 20 minutes" in texts(activity) }
        fun done(step: String) {
            click(activity, step)
            idleUntil(frame) { "Done" in texts(activity) }
            click(activity, "Done")
        }
        val loads = server.loadsAroundAHeldFirst("/mg/de-AT/daily-guidance/steps", start = { done("Drink 2 litres of water") }) {
            done("Walk 20 minutes")
            idleUntil(frame) { "PUT /mg/de-AT/daily-guidance/steps/s2/status" in server.requests }
        }
        assertEquals(listOf(1, 2), loads)
    }

    // A simple step tapped opens its link, without a sheet, and is completed on the server.
    @Test
    fun aTappedSimpleStepIsCompletedOnTheServer() {
        server.put("/mg/de-AT/daily-guidance/steps", (listOf(step("s2", "simple", "open", """{"iconId":"water_glass","link":null,"text":"Plan your week"}""")) +
            (3..6).map { step("s$it", "simple", "open", """{"iconId":"water_glass","link":null,"text":"Step $it"}""") }).joinToString(",", "[", "]"))
        val activity = openGuidance().get()
        idleUntil(frame) { "Plan your week" in texts(activity) }
        // Of five steps the fourth is the stack's card, the fifth hidden behind it.
        assertTrue(texts(activity).toString(), "Step 5" in texts(activity) && "Step 6" !in texts(activity))
        click(activity, "Plan your week")
        fun steps() = URL(server.baseUrl + "/mg/de-AT/daily-guidance/steps").readText()
        idleUntil(frame) { "\"userStatus\":\"done\"" in steps() }
        assertTrue(server.requests.toString(), "PUT /mg/de-AT/daily-guidance/steps/s2/status" in server.requests)
        assertTrue(steps(), "\"userStatus\":\"done\"" in steps())
    }

    // After the device's zone changed, the steps are asked in the new zone, as the entry status is (the repository kept the zone it was built in).
    @Test
    fun theStepsAreAskedInTheDevicesCurrentZone() {
        val saved = TimeZone.getDefault()
        try {
            openGuidanceFromTheDemoIn("Europe/Vienna")
            openGuidanceFromTheDemoIn("America/New_York")
            val steps = server.requests.lastIndexOf("GET /mg/de-AT/daily-guidance/steps")
            assertEquals(listOf("America/New_York"), server.requestHeaders[steps]["Time-zone"])
        } finally {
            TimeZone.setDefault(saved)
        }
    }

    // A feedback step already answered opens its sheet with the Send button still labelled (its success state showed no text).
    @Test
    fun anAnsweredFeedbackStepShowsTheSendLabel() {
        putStep("f1", "feedback", "done", rateYourWeek, feedback = true)
        val activity = openGuidance().get()

        idleUntil(frame) { "Rate your week" in texts(activity) }
        click(activity, "Rate your week")
        idleUntil(frame) { "Feedback" in texts(activity) }
        assertTrue(texts(activity).toString(), "Send" in texts(activity))
    }

    // A rated feedback step's Send puts the rating and text on the server; opened again, the step holds them.
    @Test
    fun aFeedbackStepsSendPutsTheRatingOnTheServer() {
        putStep("f1", "feedback", "open", rateYourWeek, feedback = true)
        val activity = openGuidance().get()

        idleUntil(frame) { "Rate your week" in texts(activity) }
        click(activity, "Rate your week")
        idleUntil(frame) { "Send" in texts(activity) }
        // The server's rating shows as chosen; tapped again it is taken back (Send is off without one), and the other one chosen.
        assertTrue(texts(activity).toString(), "Helpful" in texts(activity))
        semanticsNodes(*windows(activity)).described("Helpful").click()
        idleUntil(frame) { "Helpful" !in texts(activity) }
        assertTrue(texts(activity).toString(), "Helpful" !in texts(activity) && disabled(activity, "Send"))
        semanticsNodes(*windows(activity)).described("Not helpful").click()
        awaitText(activity, "Not helpful")
        val field = semanticsNodes(*windows(activity)).first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.replaceText("Too salty")
        idleUntil(frame) { "9 / 1000" in texts(activity) }
        click(activity, "Send")
        idleUntil(frame) { "PUT /mg/de-AT/daily-guidance/steps/f1/feedback" in server.requests }
        assertTrue(server.requests.toString(), "PUT /mg/de-AT/daily-guidance/steps/f1/feedback" in server.requests)
        // The steps reload and the sheet closes; opened again, it shows the text sent (the server's step had none).
        idleUntil(frame) { server.requests.count { it == "GET /mg/de-AT/daily-guidance/steps" } >= 2 && "Send" !in texts(activity) }
        runFrames(50, pauseMillis = 20)
        click(activity, "Rate your week")
        idleUntil(frame) { "9 / 1000" in texts(activity) }
        assertTrue(texts(activity).toString(), "9 / 1000" in texts(activity) && "Not helpful" in texts(activity))
    }

    // Feedback the server cannot be sent (no connection) shows the error.
    @Test
    fun feedbackThatCannotBeSentShowsTheError() {
        putStep("f1", "feedback", "open", rateYourWeek, feedback = true)
        val activity = openGuidance().get()

        idleUntil(frame) { "Rate your week" in texts(activity) }
        click(activity, "Rate your week")
        idleUntil(frame) { "Send" in texts(activity) }
        server.stop()
        click(activity, "Send")
        idleUntil(frame) { "Something went wrong. Please try again." in texts(activity) }
        assertTrue(texts(activity).toString(), "Something went wrong. Please try again." in texts(activity))
    }

    // An event of the steps (here a step without a link, which shows the error) is handled once: leaving the
    // screen and coming back shows the steps without it.
    @Test
    fun aShownErrorIsNotShownAgainOnReturn() {
        putStep("s1", "simple", "open", """{"iconId":"water_glass","text":"Walk outside","link":null}""")
        val controller = openGuidance()
        val activity = controller.get()
        val error = "Something went wrong. Please try again."
        idleUntil(frame) { "Walk outside" in texts(activity) }
        click(activity, "Walk outside")
        idleUntil(frame) { error in texts(activity) }
        assertTrue(texts(activity).toString(), error in texts(activity))
        idleUntil(frame) { error !in texts(activity) }
        // The toast is dismissed after its fade on a delay that runs in real time.
        runFrames(40, pauseMillis = 50)

        controller.pause().stop()
        controller.start().resume()
        runFrames(40, pauseMillis = 50)
        assertTrue(texts(activity).toString(), "Walk outside" in texts(activity) && error !in texts(activity))
    }

    /** Opens the weight step ("Enter your weight") and types [weight] into its sheet's field. */
    private fun enterTheWeight(activity: PluginHostActivity, weight: String) {
        idleUntil(frame) { "Enter your weight" in texts(activity) }
        click(activity, "Enter your weight")
        idleUntil(frame) { "Save" in texts(activity) }
        typeTheWeight(activity, weight)
    }

    private fun typeTheWeight(activity: PluginHostActivity, weight: String) {
        semanticsNodes(*windows(activity)).first { SemanticsActions.SetText in it.config }
            .replaceText(weight)
        idleUntil(frame) { semanticsNodes(*windows(activity)).any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == weight } }
    }

    // A weight step's Save posts the entered weight (typed with a decimal comma) to the active program's preferences,
    // with a decimal point, and completes the step.
    @Test
    fun aWeightStepsSavePostsTheWeightToTheProgramsPreferences() {
        putStep("w1", "form", "open", """{"action":"update_weight","iconId":"water_glass","text":"Enter your weight"}""")
        val activity = openGuidance().get()
        // A weight of 0 is not saved but shows the error.
        val error = "Please enter a valid weight."
        enterTheWeight(activity, "0,0")
        click(activity, "Save")
        idleUntil(frame) { error in texts(activity) }
        assertTrue(texts(activity).toString(), error in texts(activity))
        typeTheWeight(activity, "72,5")
        // Save is held while its post runs.
        val release = CountDownLatch(1).also { server.holds["/mg/de-AT/programs/p1/preferences"] = it }
        click(activity, "Save")
        val held = { disabled(activity, "Save") }
        idleUntil(frame) { held() }
        assertTrue(held())
        release.countDown()
        // The server lists a request as it comes in, before it stores the body: wait for what it stores.
        fun preferences() = URL(server.baseUrl + "/mg/de-AT/programs/p1/preferences").readText()
        idleUntil(frame) { "\"value\":\"72.5\"" in preferences() }
        assertTrue(server.requests.toString(), "POST /mg/de-AT/programs/p1/preferences" in server.requests)
        assertTrue(preferences(), "\"questionUserWeight\"" in preferences() && "\"value\":\"72.5\"" in preferences())
        fun steps() = URL(server.baseUrl + "/mg/de-AT/daily-guidance/steps").readText()
        idleUntil(frame) { "\"userStatus\":\"done\"" in steps() }
        assertTrue(steps(), "\"userStatus\":\"done\"" in steps())
    }

    // A weight sent by the keyboard's Done, pressed twice before the sheet shows it saving, is saved and its step completed
    // once (the second press sent them again).
    @Test
    fun aWeightDoneTwiceByTheKeyboardIsSavedOnce() {
        putStep("w1", "form", "open", """{"action":"update_weight","iconId":"water_glass","text":"Enter your weight"}""")
        val activity = openGuidance().get()
        enterTheWeight(activity, "72,5")
        val field = semanticsNodes(*windows(activity)).first { SemanticsActions.OnImeAction in it.config }
        assertEquals(ImeAction.Done, field.config[SemanticsProperties.ImeAction])
        repeat(2) { field.pressImeAction() }
        fun steps() = URL(server.baseUrl + "/mg/de-AT/daily-guidance/steps").readText()
        idleUntil(frame) { "\"userStatus\":\"done\"" in steps() }
        assertEquals(server.requests.toString(), 1, server.requests.count { it == "POST /mg/de-AT/programs/p1/preferences" })
        assertEquals(server.requests.toString(), 1, server.requests.count { it == "PUT /mg/de-AT/daily-guidance/steps/w1/status" })
    }

    // A weight the server cannot take shows the sheet's error; the step closed meanwhile opens again on a fresh sheet, without it.
    @Test
    fun aWeightStepReopenedAfterAFailedSaveShowsNoError() {
        putStep("w1", "form", "open", """{"action":"update_weight","iconId":"water_glass","text":"Enter your weight"}""")
        val activity = openGuidance().get()
        val error = "Please enter a valid weight."

        enterTheWeight(activity, "72")
        server.stop()
        click(activity, "Save")
        idleUntil(frame) { error in texts(activity) }
        assertTrue(texts(activity).toString(), error in texts(activity))
        // The sheet's close button (its top bar's back button, in the sheet's window).
        semanticsNodes(windows(activity).last()).click("top_app_bar_button_tag")
        idleUntil(frame) { "Save" !in texts(activity) }
        click(activity, "Enter your weight")
        idleUntil(frame) { "Save" in texts(activity) }
        assertFalse(texts(activity).toString(), error in texts(activity))
    }

    // A recipe slider that promotes to a flex option adds the chosen recipe's flex item, not cook today.
    @Test
    fun aPromotingRecipeSlidersAddPostsTheFlexItem() {
        putStep("r1", "recipe_slider", "open", """{"action":"promote_to_flex_option","text":"Pick a recipe","recipes":[{"recipeId":"c1","flexItemId":"x1",
            "title":"Lentil curry","imageUrl":"","recipeGoalScoreCurrentApproach":"green"}]}""")
        val activity = openGuidance().get()

        idleUntil(frame) { "Pick a recipe" in texts(activity) }
        click(activity, "Pick a recipe")
        idleUntil(frame) { "Add" in texts(activity) }
        click(activity, "Add")
        idleUntil(frame) { server.requests.any { "/flex-options/x1" in it || "/cook-today" in it } }
        assertTrue(server.requests.toString(), "POST /mg/de-AT/flex-plan/flex-options/x1" in server.requests)
        // The answer closes the sheet: its window is gone.
        awaitOnlyItsWindow(activity)
    }

    // A recipe slider closed while its Add posts, and another step opened, completes the slider's step once the post is
    // answered and leaves the other step's sheet open (the answer closed it and marked that step done).
    @Test
    fun aRecipeSliderClosedWhileItPostsCompletesItsOwnStep() {
        val steps = "[" + step("r1", "recipe_slider", "open", """{"action":"promote_to_flex_option","text":"Pick a recipe","recipes":[{"recipeId":"c1",
            "flexItemId":"x1","title":"Lentil curry","imageUrl":"","recipeGoalScoreCurrentApproach":"green"}]}""") + "," +
            step("s1", "to_mark_done", "open", drinkWater) + "]"
        server.put("/mg/de-AT/daily-guidance/steps", steps)
        val activity = openGuidance().get()
        idleUntil(frame) { "Pick a recipe" in texts(activity) }
        click(activity, "Pick a recipe")
        idleUntil(frame) { "Add" in texts(activity) }

        // The Add's post waits unanswered while the sheet is closed and the other step opened.
        val release = CountDownLatch(1).also { server.holds["/mg/de-AT/flex-plan/flex-options/x1"] = it }
        click(activity, "Add")
        idleUntil(frame) { "POST /mg/de-AT/flex-plan/flex-options/x1" in server.requests }
        semanticsNodes(windows(activity).last()).click("top_app_bar_button_tag")
        idleUntil(frame) { "Add" !in texts(activity) }
        click(activity, "Drink 2 litres of water")
        idleUntil(frame) { "Done" in texts(activity) }

        // The post is answered.
        release.countDown()
        idleUntil(frame) { "PUT /mg/de-AT/daily-guidance/steps/r1/status" in server.requests }
        // The steps reload once the step is completed.
        idleUntil(frame) { server.requests.count { it == "GET /mg/de-AT/daily-guidance/steps" } >= 2 }
        assertFalse(server.requests.toString(), "PUT /mg/de-AT/daily-guidance/steps/s1/status" in server.requests)
        assertTrue(texts(activity).toString(), "Done" in texts(activity))
    }

    // A feedback sheet closed while its Send runs, and another step opened, leaves that step's sheet open once the feedback
    // is answered (the answer closed it).
    @Test
    fun aFeedbackSheetClosedWhileItSendsLeavesTheNextStepOpen() {
        server.put("/mg/de-AT/daily-guidance/steps", "[" + step("f1", "feedback", "open", rateYourWeek, feedback = true) + "," +
            step("s1", "to_mark_done", "open", drinkWater) + "]")
        val activity = openGuidance().get()
        idleUntil(frame) { "Rate your week" in texts(activity) && "Drink 2 litres of water" in texts(activity) }
        click(activity, "Rate your week")
        idleUntil(frame) { "Send" in texts(activity) }

        val release = CountDownLatch(1).also { server.holds["/mg/de-AT/daily-guidance/steps/f1/feedback"] = it }
        click(activity, "Send")
        idleUntil(frame) { "PUT /mg/de-AT/daily-guidance/steps/f1/feedback" in server.requests }
        semanticsNodes(windows(activity).last()).click("top_app_bar_button_tag")
        idleUntil(frame) { "Send" !in texts(activity) }
        click(activity, "Drink 2 litres of water")
        idleUntil(frame) { "Done" in texts(activity) }

        release.countDown()
        val answered = System.currentTimeMillis() + 2000
        idleUntil(frame) { "Done" !in texts(activity) || System.currentTimeMillis() > answered }
        assertTrue(texts(activity).toString(), "Done" in texts(activity))
    }
}
