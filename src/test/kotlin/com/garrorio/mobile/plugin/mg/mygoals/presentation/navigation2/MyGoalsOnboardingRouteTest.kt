package com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2

import a_plugin.EnvironmentStateStore
import android.os.Looper
import com.evromex.android.aZoneWhoseDateIsNotUtcs
import com.evromex.android.awaitText
import com.evromex.android.broughtBack
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import com.evromex.android.replaceText
import androidx.compose.ui.semantics.getOrNull
import com.evromex.android.click
import com.evromex.android.described
import com.evromex.android.pressImeAction
import com.evromex.android.disabled
import com.evromex.android.clickable
import com.evromex.android.frame
import com.evromex.android.idleUntil
import com.evromex.android.inTheZone
import com.evromex.android.foundation.presentation.plugin.PluginHostActivity
import com.evromex.android.put
import com.evromex.android.resetComposeKoin
import com.evromex.android.runFrames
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import standin.StandInServer
import java.net.URL
import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.TimeZone

// The My goals onboarding route opens in the plugin host on the program's onboarding the server stores,
// and its answers go back to the server.
@RunWith(RobolectricTestRunner::class)
class MyGoalsOnboardingRouteTest {

    private val server = StandInServer().start()

    @Before
    fun pointTheAppAtTheServer() {
        // The loading shimmer asks for a frame on every frame: frames come only as the clock moves.
        ShadowChoreographer.setPaused(true)
        // The manifest's compose resources provider, which Robolectric does not start by itself.
        Robolectric.setupContentProvider(AndroidContextProvider::class.java, "com.garrorio.evromex.resources.AndroidContextProvider")
        storeLocalization("AT", "de-AT")
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
        storeSession()
        resetComposeKoin()
    }

    private var host: ActivityController<PluginHostActivity>? = null
    private val zone = TimeZone.getDefault()

    @After
    fun stop() {
        host?.pause()?.stop()?.destroy()
        TimeZone.setDefault(zone)
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        server.stop()
    }

    /** Runs frames until the page's transition has ended (the host navigates only from a settled page). */
    private fun settle() = runFrames(20)

    /** A program whose onboarding asks only a decimal weight, opened on that page. */
    private fun openTheWeightPage(): PluginHostActivity {
        server.put("/mg/de-AT/programs/p1/onboarding", """{"id":"p1","chapters":[{"id":"physicalProfile","title":"About you",
            |"headline":"Tell us about you","tagline":"One more","infoText":"About you","questions":[{"id":"q1",
            |"questionText":"What do you weigh?","answerOptions":[{"type":"RangeAnswer","id":"answerUserWeight","title":"Weight",
            |"min":40,"max":200,"unit":"kg","inputType":"DECIMAL"}]}]}]}""".trimMargin())
        val activity = open(MyGoalsOnboardingRoute(programId = "p1"))
        awaitText(activity, "Tell us about you")
        click(activity, "onboarding_continue_button_tag")
        awaitText(activity, "What do you weigh?")
        settle()
        return activity
    }

    /** Types [typed] into the page's text field. */
    private fun type(activity: PluginHostActivity, typed: String) {
        semanticsNodes(*windows(activity)).first { SemanticsActions.SetText in it.config }
            .replaceText(typed)
        settle()
    }

    /** The host intent the app builds for a My goals route. */
    private fun open(route: a_plugin.Route3): PluginHostActivity {
        val intent = PluginHostActivity.createIntent(RuntimeEnvironment.getApplication(), "mygoals", false)
            .putExtra("mg_route_key", route.routeKey.route)
            .putExtra("mg_route_json", MyGoalsRouteCollection.encode(route))
        val opened = Robolectric.buildActivity(PluginHostActivity::class.java, intent).setup()
        host = opened
        return opened.get()
    }

    // The date question's latest date is its UTC day in a zone east of UTC too (its local midnight is the day before's).
    @Test
    fun theOnboardingRouteAsksTheServersQuestionAndPostsTheAnswer() {
        TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT-14"))
        server.put("/mg/de-AT/programs/p1/onboarding", """{"id":"p1","chapters":[{"id":"onboardingGoal","title":"Your goal",
            |"headline":"Let's find your goal","tagline":"A few questions first","infoText":"About your goal",
            |"questions":[{"id":"q1","questionText":"How often do you cook?","answerOptions":[{"type":"ChoiceAnswer",
            |"id":"a1","title":"Pick any","minSelection":1,"maxSelection":2,"choices":[{"type":"TextChoice","id":"daily","value":"Every day"},
            |{"type":"TextChoice","id":"weekly","value":"Once a week"}]}]}]},{"id":"physicalProfile","title":"About you",
            |"headline":"Tell us about you","tagline":"Two more","infoText":"About you","questions":[{"id":"q3",
            |"questionText":"How many training days a week?","answerOptions":[{"type":"RangeAnswer","id":"answerLightTrainingDays",
            |"title":"Light","min":0,"max":7,"unit":"days"},{"type":"RangeAnswer","id":"answerIntensiveTrainingDays","title":"Intensive",
            |"min":0,"max":7,"unit":"days"}]},{"id":"q2",
            |"questionText":"When were you born?","answerOptions":[{"type":"DateAnswer","id":"birthday","minDate":"1920-01-01",
            |"maxDate":"2008-06-15"}]}]}]}""".trimMargin())
        val activity = open(MyGoalsOnboardingRoute(programId = "p1"))
        // Each chapter's intro first, then its question.
        assertTrue(awaitText(activity, "Let's find your goal").toString(), "Let's find your goal" in texts(activity))
        click(activity, "onboarding_continue_button_tag")
        assertTrue(awaitText(activity, "Every day").toString(), "How often do you cook?" in texts(activity))
        settle()
        assertTrue(disabled(activity, "onboarding_continue_button_tag"))
        click(activity, "Every day")
        click(activity, "Once a week")
        idleUntil(frame) { !disabled(activity, "onboarding_continue_button_tag") }
        click(activity, "onboarding_continue_button_tag")
        awaitText(activity, "About you")
        settle()
        click(activity, "onboarding_continue_button_tag")
        // Each number field keeps its own option's answer.
        awaitText(activity, "How many training days a week?")
        settle()
        semanticsNodes(*windows(activity)).filter { SemanticsActions.SetText in it.config }.zip(listOf("2", "4"))
            .forEach { (field, days) -> field.replaceText(days) }
        settle()
        click(activity, "onboarding_continue_button_tag")
        awaitText(activity, "When were you born?")
        settle()
        // Continue waits for a date taken with OK.
        assertTrue(disabled(activity, "onboarding_continue_button_tag"))
        // The date field opens the picker on the latest date allowed; OK takes it into the field.
        click(activity, "date_text_field_tag")
        awaitText(activity, "OK")
        click(activity, "OK")
        val field = { semanticsNodes(*windows(activity)).first { it.config.getOrNull(SemanticsProperties.TestTag) == "date_text_field_tag" } }
        idleUntil(frame) { field().config.getOrNull(SemanticsProperties.EditableText)?.text == "Jun 15, 2008" }
        assertEquals("Jun 15, 2008", field().config.getOrNull(SemanticsProperties.EditableText)?.text)
        // Another day picked and cancelled leaves the confirmed one.
        click(activity, "date_text_field_tag")
        awaitText(activity, "Sunday, June 1, 2008")
        click(activity, "Sunday, June 1, 2008")
        settle()
        click(activity, "Cancel")
        idleUntil(frame) { "Cancel" !in texts(activity) }
        settle()
        assertFalse(disabled(activity, "onboarding_continue_button_tag"))
        click(activity, "onboarding_continue_button_tag")
        // The last answer is posted, the program activated, and the success page shown.
        val shown = awaitText(activity, "All set!")
        assertTrue(server.requests.toString(), server.requests.contains("POST /mg/de-AT/programs/p1/onboarding"))
        assertTrue(shown.toString(), "All set!" in shown)
        val stored = URL(server.baseUrl + "/mg/de-AT/programs/p1/onboarding").readText()
        assertTrue(stored, "\"isAnswered\":true" in stored && "\"userProvidedValues\":[\"daily\",\"weekly\"]" in stored)
        assertTrue(stored, Regex(""""id":"birthday"[^}]*"userProvidedValue":"2008-06-15""").containsMatchIn(stored))
        assertTrue(stored, Regex(""""id":"answerIntensiveTrainingDays"[^}]*"userProvidedValue":"4"""").containsMatchIn(stored))
    }

    // A date question without a latest date opens its picker on the device's today, in zones whose date is not UTC's.
    @Test
    fun aDateQuestionWithoutALatestDateOpensOnTheLocalToday() {
        inTheZone(aZoneWhoseDateIsNotUtcs()) {
            server.put("/mg/de-AT/programs/p1/onboarding", """{"id":"p1","chapters":[{"id":"physicalProfile","title":"About you",
                |"headline":"Tell us about you","tagline":"One more","infoText":"About you","questions":[{"id":"q1",
                |"questionText":"When did you start?","answerOptions":[{"type":"DateAnswer","id":"start","minDate":"1920-01-01"}]}]}]}""".trimMargin())
            val activity = open(MyGoalsOnboardingRoute(programId = "p1"))
            awaitText(activity, "Tell us about you")
            click(activity, "onboarding_continue_button_tag")
            awaitText(activity, "When did you start?")
            settle()
            click(activity, "date_text_field_tag")
            awaitText(activity, "OK")
            click(activity, "OK")
            val today = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).format(LocalDate.now())
            val field = { semanticsNodes(*windows(activity)).first { it.config.getOrNull(SemanticsProperties.TestTag) == "date_text_field_tag" } }
            idleUntil(frame) { field().config.getOrNull(SemanticsProperties.EditableText)?.text == today }
            assertEquals(today, field().config.getOrNull(SemanticsProperties.EditableText)?.text)
        }
    }

    // On a German device a weight is typed with a decimal comma: "70,5" is taken and sent as 70.5 (it showed the error
    // and could not go on); "70" then "70 kg" (no number) disables Continue, where 70 stayed to be saved.
    @Test
    @Config(qualifiers = "de-rDE")
    fun aWeightWithADecimalCommaIsSentAndOneTheFieldCannotReadDisablesContinue() {
        val activity = openTheWeightPage()
        type(activity, "70")
        type(activity, "70 kg")
        assertTrue(disabled(activity, "onboarding_continue_button_tag"))
        assertTrue(texts(activity).toString(), "Please enter a valid weight." in texts(activity))
        type(activity, "70,5")
        assertFalse(disabled(activity, "onboarding_continue_button_tag"))
        assertFalse(texts(activity).toString(), "Please enter a valid weight." in texts(activity))
        click(activity, "onboarding_continue_button_tag")
        awaitText(activity, "All set!")
        val stored = URL(server.baseUrl + "/mg/de-AT/programs/p1/onboarding").readText()
        assertTrue(stored, Regex(""""id":"answerUserWeight"[^}]*"userProvidedValue":"70.5"""").containsMatchIn(stored))
    }

    // The last answer sent by the keyboard's Done, pressed twice before the page showed it sending, is posted once (the
    // second press, as the post marked itself sending only once it ran, posted the answers again).
    @Test
    fun theLastAnswerDoneTwiceByTheKeyboardIsPostedOnce() {
        val activity = openTheWeightPage()
        type(activity, "70")
        val field = semanticsNodes(*windows(activity)).first { SemanticsActions.OnImeAction in it.config }
        repeat(2) { field.pressImeAction() }
        awaitText(activity, "All set!")
        assertEquals(server.requests.toString(), 1, server.requests.count { it == "POST /mg/de-AT/programs/p1/onboarding" })
    }

    // A number page's Continue waits for each of its fields: a weight alone enabled it with the height left blank,
    // and the body check then took a height of 0; a weight turned invalid ("80,5") went on with its earlier value
    // once the height changed; a height below its minimum holds it too.
    @Test
    fun aNumberPageWithABlankOrInvalidFieldCannotGoOn() {
        server.put("/mg/de-AT/programs/p1/onboarding", """{"id":"p1","chapters":[{"id":"physicalProfile","title":"About you",
            |"headline":"Tell us about you","tagline":"One more","infoText":"About you","questions":[{"id":"q1",
            |"questionText":"Your weight and height","answerOptions":[{"type":"RangeAnswer","id":"answerUserWeight","title":"Weight",
            |"min":40,"max":200,"unit":"kg"},{"type":"RangeAnswer","id":"answerUserHeight","title":"Height","min":100,"max":250,
            |"unit":"cm"}]}]}]}""".trimMargin())
        val activity = open(MyGoalsOnboardingRoute(programId = "p1"))
        awaitText(activity, "Tell us about you")
        click(activity, "onboarding_continue_button_tag")
        awaitText(activity, "Your weight and height")
        settle()
        val fields = { semanticsNodes(*windows(activity)).filter { SemanticsActions.SetText in it.config } }
        fields()[0].replaceText("80")
        settle()
        assertTrue(disabled(activity, "onboarding_continue_button_tag"))
        // The height's maximum (250 cm) is taken; a cleared field holds Continue again.
        fields()[1].replaceText("250")
        settle()
        assertFalse(disabled(activity, "onboarding_continue_button_tag"))
        fields()[1].replaceText("")
        settle()
        assertTrue(disabled(activity, "onboarding_continue_button_tag"))
        // A height below its minimum (100 cm) cannot go on.
        fields()[1].replaceText("90")
        settle()
        assertTrue(disabled(activity, "onboarding_continue_button_tag"))
        fields()[0].replaceText("80,5")
        settle()
        fields()[1].replaceText("181")
        settle()
        assertTrue(disabled(activity, "onboarding_continue_button_tag"))
    }

    // Answers that cannot be sent (no connection) show the error on the last question, whose Continue sends them once the server is back.
    @Test
    fun answersThatCannotBeSentAreSentAgainFromTheLastQuestion() {
        val onboarding = """{"id":"p1","chapters":[{"id":"onboardingGoal","title":"Your goal",
            |"headline":"Let's find your goal","tagline":"A few questions first","infoText":"About your goal",
            |"questions":[{"id":"q1","questionText":"How often do you cook?","answerOptions":[{"type":"ChoiceAnswer",
            |"id":"a1","title":"Pick one","minSelection":1,"maxSelection":1,"choices":[{"type":"TextChoice","id":"daily","value":"Every day"}]}]}]}]}""".trimMargin()
        server.put("/mg/de-AT/programs/p1/onboarding", onboarding)
        val activity = open(MyGoalsOnboardingRoute(programId = "p1"))
        awaitText(activity, "Let's find your goal")
        click(activity, "onboarding_continue_button_tag")
        awaitText(activity, "Every day")
        settle()
        click(activity, "Every day")
        idleUntil(frame) { !disabled(activity, "onboarding_continue_button_tag") }
        server.stop()
        click(activity, "onboarding_continue_button_tag")
        // The error shows the failed post's message, the connection's.
        val error = "Failed to connect to /127.0.0.1:${URL(server.baseUrl).port}"
        assertTrue(awaitText(activity, error).toString(), error in texts(activity))
        settle()
        assertTrue(texts(activity).toString(), "How often do you cook?" in texts(activity))
        // The server is back: Continue sends the answers again.
        server.broughtBack { back ->
            back.put("/mg/de-AT/programs/p1/onboarding", onboarding)
            click(activity, "onboarding_continue_button_tag")
            val shown = awaitText(activity, "All set!")
            assertTrue(shown.toString() + back.requests, "All set!" in shown)
        }
    }

    @Test
    fun aSecondTapOnThePageBeforeTheLastDoesNotSendTheAnswersWithoutTheLast() {
        // The page before the last tapped again while it slides out: the last question still shows and nothing is posted.
        fun question(id: String, text: String) = """{"id":"$id","questionText":"$text","answerOptions":[{"type":"ChoiceAnswer",
            |"id":"a$id","title":"Pick one","minSelection":1,"maxSelection":1,"choices":[{"type":"TextChoice","id":"${id}yes",
            |"value":"$text Yes"},{"type":"TextChoice","id":"${id}no","value":"$text No"}]}]}""".trimMargin()
        server.put("/mg/de-AT/programs/p1/onboarding", """{"id":"p1","chapters":[{"id":"onboardingGoal","title":"Your goal",
            |"headline":"Let's find your goal","tagline":"Two questions","infoText":"About your goal",
            |"questions":[${question("q1", "Cook daily?")},${question("q2", "Eat out?")}]}]}""".trimMargin())
        val activity = open(MyGoalsOnboardingRoute(programId = "p1"))
        awaitText(activity, "Let's find your goal")
        settle()
        click(activity, "onboarding_continue_button_tag")
        awaitText(activity, "Cook daily? No")
        settle()
        click(activity, "Cook daily? No")
        idleUntil(frame) { !disabled(activity, "onboarding_continue_button_tag") }
        val continueButtons = {
            semanticsNodes(*windows(activity)).filter { it.config.getOrNull(SemanticsProperties.TestTag) == "onboarding_continue_button_tag" }
        }
        val first = semanticsNodes(*windows(activity)).clickable("onboarding_continue_button_tag")
        first.click()
        // The next page slides in while the first one is still shown: the first one's button is tapped again.
        idleUntil(Duration.ofMillis(16)) { continueButtons().size == 2 }
        first.click()
        settle()
        assertTrue(texts(activity).toString(), "Eat out? Yes" in texts(activity))
        assertFalse(server.requests.toString(), server.requests.contains("POST /mg/de-AT/programs/p1/onboarding"))
        click(activity, "Eat out? Yes")
        idleUntil(frame) { !disabled(activity, "onboarding_continue_button_tag") }
        click(activity, "onboarding_continue_button_tag")
        awaitText(activity, "All set!")
        val stored = URL(server.baseUrl + "/mg/de-AT/programs/p1/onboarding").readText()
        assertTrue(stored, "\"userProvidedValues\":[\"q1no\"]" in stored && "\"userProvidedValues\":[\"q2yes\"]" in stored)
    }

    // Back from the second chapter's first question shows its intro, then the last question of the chapter before, then
    // the one before that, over a question the server holds answered, each with its answer kept: going on again sends them.
    @Test
    fun backThroughTheChaptersShowsEachPageBeforeWithItsAnswer() {
        fun question(id: String, text: String, answered: Boolean = false) = """{"id":"$id","questionText":"$text",
            |"isAnswered":$answered,"answerOptions":[{"type":"ChoiceAnswer","id":"a$id","title":"Pick one","minSelection":1,
            |"maxSelection":1,"choices":[{"type":"TextChoice","id":"${id}yes","value":"$text Yes"},{"type":"TextChoice",
            |"id":"${id}no","value":"$text No"}]}]}""".trimMargin()
        server.put("/mg/de-AT/programs/p1/onboarding", """{"id":"p1","chapters":[{"id":"onboardingGoal","title":"Your goal",
            |"headline":"Let's find your goal","tagline":"Two questions","infoText":"About your goal","questions":[
            |${question("q1", "Cook daily?")},${question("q0", "Answered before?", answered = true)},${question("q2", "Eat out?")}]},
            |{"id":"foodPreferences","title":"Your food","headline":"What you eat","tagline":"One more","infoText":"About your food",
            |"questions":[${question("q3", "Fish?")}]}]}""".trimMargin())
        val activity = open(MyGoalsOnboardingRoute(programId = "p1"))
        fun goOnTo(text: String) {
            click(activity, "onboarding_continue_button_tag")
            awaitText(activity, text)
            settle()
        }
        fun backTo(text: String) {
            activity.onBackPressedDispatcher.onBackPressed()
            awaitText(activity, text)
            settle()
        }
        awaitText(activity, "Let's find your goal")
        settle()
        goOnTo("Cook daily? No")
        click(activity, "Cook daily? No")
        idleUntil(frame) { !disabled(activity, "onboarding_continue_button_tag") }
        goOnTo("Eat out? Yes")
        click(activity, "Eat out? Yes")
        idleUntil(frame) { !disabled(activity, "onboarding_continue_button_tag") }
        goOnTo("What you eat")
        goOnTo("Fish? Yes")
        backTo("What you eat")
        backTo("Eat out? Yes")
        assertFalse(disabled(activity, "onboarding_continue_button_tag"))
        backTo("Cook daily? No")
        assertFalse(disabled(activity, "onboarding_continue_button_tag"))
        // Forward again with the answers kept, over the answered question.
        goOnTo("Eat out? Yes")
        assertFalse(texts(activity).toString(), "Answered before? Yes" in texts(activity))
        goOnTo("What you eat")
        goOnTo("Fish? Yes")
        click(activity, "Fish? Yes")
        idleUntil(frame) { !disabled(activity, "onboarding_continue_button_tag") }
        click(activity, "onboarding_continue_button_tag")
        awaitText(activity, "All set!")
        val stored = URL(server.baseUrl + "/mg/de-AT/programs/p1/onboarding").readText()
        assertTrue(stored, listOf("q1no", "q2yes", "q3yes").all { "\"userProvidedValues\":[\"$it\"]" in stored })
    }

    /** An onboarding of one chapter, "Let's find your goal", with one question. */
    private val oneQuestion = """{"id":"p1","chapters":[{"id":"onboardingGoal","title":"Your goal",
        |"headline":"Let's find your goal","tagline":"A few questions first","infoText":"About your goal",
        |"questions":[{"id":"q1","questionText":"How often do you cook?","answerOptions":[{"type":"ChoiceAnswer",
        |"id":"a1","title":"Pick one","minSelection":1,"maxSelection":1,"choices":[{"type":"TextChoice","id":"daily","value":"Every day"}]}]}]}]}""".trimMargin()

    // The quit dialog's button that keeps the onboarding open says so (it read "Quit"), and Close leaves.
    @Test
    fun theQuitDialogsStayButtonKeepsTheOnboardingOpen() {
        server.put("/mg/de-AT/programs/p1/onboarding", oneQuestion)
        val activity = open(MyGoalsOnboardingRoute(programId = "p1"))
        awaitText(activity, "Let's find your goal")
        settle()
        click(activity, "close_icon_tag")
        val dialog = awaitText(activity, "Quit onboarding?")
        assertTrue(dialog.toString(), "Continue onboarding" in dialog && "Quit" !in dialog)
        click(activity, "Continue onboarding")
        settle()
        assertFalse(activity.isFinishing)
        assertFalse("Quit onboarding?" in texts(activity))
        click(activity, "close_icon_tag")
        awaitText(activity, "Quit onboarding?")
        click(activity, "Close")
        settle()
        assertTrue(activity.isFinishing)
    }

    // The system back on the first page, which has no page before it, leaves the onboarding.
    @Test
    fun theSystemBackOnTheFirstPageLeavesTheOnboarding() {
        server.put("/mg/de-AT/programs/p1/onboarding", oneQuestion)
        val activity = open(MyGoalsOnboardingRoute(programId = "p1"))
        awaitText(activity, "Let's find your goal")
        settle()
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil(frame) { activity.isFinishing }
        assertTrue(activity.isFinishing)
    }

    // An onboarding the server holds answered opens on its success page, whose system back leaves: answered questions are
    // dropped, so no chapter holds a question to go back to.
    @Test
    fun theSystemBackOnAnAnsweredOnboardingsSuccessPageLeavesIt() {
        server.put("/mg/de-AT/programs/p1/onboarding", oneQuestion.replace("\"questionText\"", "\"isAnswered\":true,\"questionText\""))
        val activity = open(MyGoalsOnboardingRoute(programId = "p1"))
        awaitText(activity, "All set!")
        settle()
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil(frame) { activity.isFinishing }
        assertTrue(activity.isFinishing)
    }

    // A choice over the question's maximum (a third of two) is not taken: the two tapped first are sent.
    @Test
    fun aChoiceOverTheMaximumIsNotTaken() {
        server.put("/mg/de-AT/programs/p1/onboarding", """{"id":"p1","chapters":[{"id":"onboardingGoal","title":"Your goal",
            |"headline":"Let's find your goal","tagline":"A few questions first","infoText":"About your goal",
            |"questions":[{"id":"q1","questionText":"What do you like?","answerOptions":[{"type":"ChoiceAnswer","id":"a1",
            |"title":"Pick two","minSelection":1,"maxSelection":2,"choices":[{"type":"TextChoice","id":"fish","value":"Fish"},
            |{"type":"TextChoice","id":"meat","value":"Meat"},{"type":"TextChoice","id":"tofu","value":"Tofu"}]}]}]}]}""".trimMargin())
        val activity = open(MyGoalsOnboardingRoute(programId = "p1"))
        awaitText(activity, "Let's find your goal")
        settle()
        click(activity, "onboarding_continue_button_tag")
        awaitText(activity, "Tofu")
        settle()
        for (choice in listOf("Fish", "Meat", "Tofu")) {
            click(activity, choice)
            idleUntil(frame) { !disabled(activity, "onboarding_continue_button_tag") }
        }
        val ticks = semanticsNodes(*windows(activity)).filter { it.config.getOrNull(SemanticsProperties.TestTag) == "choice_item_checkbox_tag" }
        assertEquals(listOf(ToggleableState.On, ToggleableState.On, ToggleableState.Off), ticks.map { it.config[SemanticsProperties.ToggleableState] })
        click(activity, "onboarding_continue_button_tag")
        awaitText(activity, "All set!")
        val stored = URL(server.baseUrl + "/mg/de-AT/programs/p1/onboarding").readText()
        assertTrue(stored, "\"userProvidedValues\":[\"fish\",\"meat\"]" in stored)
    }

    // A single choice after a free text option is sent as its choice option's answer (it went as the free text's, the first).
    @Test
    fun aSingleChoiceAfterAFreeTextOptionIsSentAsTheChoiceOptions() {
        server.put("/mg/de-AT/programs/p1/onboarding", oneQuestion.replace("[{\"type\":\"ChoiceAnswer\"",
            "[{\"type\":\"FreeTextAnswer\",\"id\":\"f1\",\"title\":\"Other\"},{\"type\":\"ChoiceAnswer\""))
        val activity = open(MyGoalsOnboardingRoute(programId = "p1"))
        awaitText(activity, "Let's find your goal")
        settle()
        click(activity, "onboarding_continue_button_tag")
        awaitText(activity, "Every day")
        settle()
        click(activity, "Every day")
        idleUntil(frame) { !disabled(activity, "onboarding_continue_button_tag") }
        click(activity, "onboarding_continue_button_tag")
        awaitText(activity, "All set!")
        val stored = URL(server.baseUrl + "/mg/de-AT/programs/p1/onboarding").readText()
        assertTrue(stored, Regex(""""id":"a1".*"userProvidedValues":\["daily"\]""").containsMatchIn(stored))
    }

    // Another answer typed alone (no choice picked) lets a multiple choice page go on, and is sent.
    @Test
    fun anOtherAnswerTypedAloneIsSent() {
        server.put("/mg/de-AT/programs/p1/onboarding", """{"id":"p1","chapters":[{"id":"onboardingGoal","title":"Your goal",
            |"headline":"Let's find your goal","tagline":"A few questions first","infoText":"About your goal",
            |"questions":[{"id":"q1","questionText":"What do you like?","answerOptions":[{"type":"ChoiceAnswer","id":"a1",
            |"title":"Pick one","minSelection":1,"maxSelection":2,"choices":[{"type":"TextChoice","id":"fish","value":"Fish"}]},
            |{"type":"FreeTextAnswer","id":"other","title":"Something else"}]}]}]}""".trimMargin())
        val activity = open(MyGoalsOnboardingRoute(programId = "p1"))
        awaitText(activity, "Let's find your goal")
        settle()
        click(activity, "onboarding_continue_button_tag")
        awaitText(activity, "Fish")
        settle()
        type(activity, "Sushi")
        // The answer alone enables Continue (the last question's answers were sent from a disabled one too).
        assertFalse(disabled(activity, "onboarding_continue_button_tag"))
        click(activity, "onboarding_continue_button_tag")
        awaitText(activity, "All set!")
        val stored = URL(server.baseUrl + "/mg/de-AT/programs/p1/onboarding").readText()
        assertTrue(stored, Regex(""""id":"other"[^}]*"userProvidedValue":"Sushi"""").containsMatchIn(stored))
    }

    // A free text question goes on only once text is typed (spaces are none), and sends it.
    @Test
    fun aFreeTextPageGoesOnOnlyWithTextAndSendsIt() {
        server.put("/mg/de-AT/programs/p1/onboarding", """{"id":"p1","chapters":[{"id":"onboardingGoal","title":"Your goal",
            |"headline":"Let's find your goal","tagline":"A few questions first","infoText":"About your goal",
            |"questions":[{"id":"q1","questionText":"What else should we know?","answerOptions":[
            |{"type":"FreeTextAnswer","id":"note","title":"Your note"}]}]}]}""".trimMargin())
        val activity = open(MyGoalsOnboardingRoute(programId = "p1"))
        awaitText(activity, "Let's find your goal")
        settle()
        click(activity, "onboarding_continue_button_tag")
        awaitText(activity, "What else should we know?")
        settle()
        assertTrue(disabled(activity, "onboarding_continue_button_tag"))
        type(activity, "   ")
        assertTrue(disabled(activity, "onboarding_continue_button_tag"))
        type(activity, "No nuts")
        idleUntil(frame) { !disabled(activity, "onboarding_continue_button_tag") }
        click(activity, "onboarding_continue_button_tag")
        awaitText(activity, "All set!")
        val stored = URL(server.baseUrl + "/mg/de-AT/programs/p1/onboarding").readText()
        assertTrue(stored, Regex(""""id":"note"[^}]*"userProvidedValue":"No nuts"""").containsMatchIn(stored))
    }

    // An untouched stepper starts on its minimum and sends it (it showed and sent 0 below a minimum of 1, which its minus
    // button could not go back to).
    @Test
    fun anUntouchedStepperSendsTheMinimumItShows() {
        server.put("/mg/de-AT/programs/p1/onboarding", """{"id":"p1","chapters":[{"id":"onboardingGoal","title":"Your goal",
            |"headline":"Let's find your goal","tagline":"A few questions first","infoText":"About your goal",
            |"questions":[{"id":"q1","questionText":"How many meals a day?","answerOptions":[{"type":"RangeAnswer","id":"meals",
            |"title":"Meals","min":1,"max":6,"unit":"meals","renderingHint":"stepper"}]}]}]}""".trimMargin())
        val activity = open(MyGoalsOnboardingRoute(programId = "p1"))
        awaitText(activity, "Let's find your goal")
        settle()
        click(activity, "onboarding_continue_button_tag")
        awaitText(activity, "How many meals a day?")
        settle()
        assertTrue(texts(activity).toString(), "1" in texts(activity) && "0" !in texts(activity))
        assertTrue(SemanticsProperties.Disabled in semanticsNodes(*windows(activity)).described("Decrease").config)
        click(activity, "onboarding_continue_button_tag")
        awaitText(activity, "All set!")
        val stored = URL(server.baseUrl + "/mg/de-AT/programs/p1/onboarding").readText()
        assertTrue(stored, Regex(""""id":"meals"[^}]*"userProvidedValue":"1"""").containsMatchIn(stored))
    }

    // The body check shows a BMI of exactly 25 (64 kg at 160 cm) as overweight (the double arithmetic made it a hair
    // less: "Normal weight"), and light training days changed back to 0 lower its calorie target (a 0 kept the days
    // answered before).
    @Test
    fun theBodyCheckShowsABmiOf25AsOverweightAndTrainingDaysChangedToZeroLowerItsTarget() {
        server.put("/mg/de-AT/programs/p1/onboarding", """{"id":"p1","chapters":[{"id":"onboardingGoal","title":"Your goal",
            |"headline":"Let's find your goal","tagline":"A few questions first","infoText":"About your goal",
            |"questions":[{"id":"q1","questionText":"How often do you cook?","answerOptions":[{"type":"ChoiceAnswer",
            |"id":"a1","title":"Pick one","minSelection":1,"maxSelection":1,"choices":[{"type":"TextChoice","id":"daily","value":"Every day"}]}]}]},
            |{"id":"physicalProfile","title":"About you","headline":"Tell us about you","tagline":"Two more","infoText":"About you",
            |"questions":[{"id":"q3","questionText":"About your body and training","answerOptions":[
            |{"type":"RangeAnswer","id":"answerUserWeight","title":"Weight","min":40,"max":200,"unit":"kg"},
            |{"type":"RangeAnswer","id":"answerUserHeight","title":"Height","min":100,"max":250,"unit":"cm"},
            |{"type":"RangeAnswer","id":"answerLightTrainingDays","title":"Light","min":0,"max":7,"unit":"days"},
            |{"type":"RangeAnswer","id":"answerIntensiveTrainingDays","title":"Intensive","min":0,"max":7,"unit":"days"}]},
            |{"id":"q2","questionText":"When were you born?","answerOptions":[{"type":"DateAnswer","id":"birthday","minDate":"1920-01-01",
            |"maxDate":"2000-06-15"}]}]}]}""".trimMargin())
        val activity = open(MyGoalsOnboardingRoute(programId = "p1"))
        awaitText(activity, "Let's find your goal")
        click(activity, "onboarding_continue_button_tag")
        awaitText(activity, "Every day")
        settle()
        assertTrue(disabled(activity, "onboarding_continue_button_tag"))
        click(activity, "Every day")
        idleUntil(frame) { !disabled(activity, "onboarding_continue_button_tag") }
        click(activity, "onboarding_continue_button_tag")
        awaitText(activity, "Tell us about you")
        settle()
        click(activity, "onboarding_continue_button_tag")
        val target = Regex("""\d+ - \d+ kcal""")
        val fields = { semanticsNodes(*windows(activity)).filter { SemanticsActions.SetText in it.config } }
        fun bodyCheckWithLightDays(days: String): String {
            awaitText(activity, "About your body and training")
            settle()
            fields().zip(listOf("64", "160", days, "0"))
                .forEach { (field, value) -> field.replaceText(value) }
            settle()
            click(activity, "onboarding_continue_button_tag")
            awaitText(activity, "When were you born?")
            settle()
            click(activity, "date_text_field_tag")
            awaitText(activity, "OK")
            click(activity, "OK")
            settle()
            click(activity, "onboarding_continue_button_tag")
            idleUntil(frame) { texts(activity).any { target.matches(it) } }
            return texts(activity).first { target.matches(it) }
        }
        val withThreeDays = bodyCheckWithLightDays("3")
        assertTrue(texts(activity).toString(), "Overweight" in texts(activity))
        // Back to the training days, over the birthday.
        activity.onBackPressedDispatcher.onBackPressed()
        awaitText(activity, "When were you born?")
        settle()
        activity.onBackPressedDispatcher.onBackPressed()
        val withNoDays = bodyCheckWithLightDays("0")
        // No sex or activity answered: (640 + 1000 - 5 * age - 78) * 1.2 = 1874.4 - 6 * age; three light days at 64 kg add
        // 3 * 3.5 * 64 * 30 * 0.0175 / 7 = 50.4, and 1924.8 - 6 * age rounds to 51 kcal more.
        assertEquals("$withThreeDays, then $withNoDays", 51, withThreeDays.substringBefore(" ").toInt() - withNoDays.substringBefore(" ").toInt())
        // The target is 500 to 300 kcal below the demand.
        assertEquals(withNoDays, "${withNoDays.substringBefore(" ").toInt() + 200} kcal", withNoDays.substringAfter(" - "))
    }
}
