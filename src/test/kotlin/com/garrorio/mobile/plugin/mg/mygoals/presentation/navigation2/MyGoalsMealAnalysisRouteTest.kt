package com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2

import a_plugin.EnvironmentStateStore
import a_plugin.Route3
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.evromex.android.awaitOnlyItsWindow
import com.evromex.android.awaitText
import com.evromex.android.click
import com.evromex.android.pressImeAction
import com.evromex.android.disabled
import com.evromex.android.clickable
import com.evromex.android.foundation.presentation.plugin.PluginHostActivity
import com.evromex.android.frame
import com.evromex.android.idleUntil
import com.evromex.android.inTheZone
import com.evromex.android.put
import com.evromex.android.replaceText
import com.evromex.android.runFrames
import com.evromex.android.semanticsNodes
import com.evromex.android.storeLocalization
import com.evromex.android.windows
import com.evromex.android.storeSession
import com.evromex.android.texts
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.After
import org.junit.Assert.assertEquals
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
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URL
import java.util.TimeZone
import java.util.concurrent.CountDownLatch
import java.time.Duration

// The overview's meal analysis button opens the meal analysis route, which takes a described meal: Continue
// posts and confirms it on the server (a server it cannot reach gives the error) and its dish identification
// shows the analysis, which Log meal logs there; its info button opens the photo tips.
@RunWith(RobolectricTestRunner::class)
class MyGoalsMealAnalysisRouteTest {

    private val server = StandInServer().start()
    private var host: ActivityController<PluginHostActivity>? = null

    @Before
    fun pointTheAppAtTheServer() {
        ShadowChoreographer.setPaused(true)
        Robolectric.setupContentProvider(AndroidContextProvider::class.java, "com.garrorio.evromex.resources.AndroidContextProvider")
        storeLocalization("AT", "de-AT")
        storeSession()
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
    }

    @After
    fun stop() {
        host?.pause()?.stop()?.destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        server.stop()
    }

    private fun open(route: Route3): PluginHostActivity {
        val intent = PluginHostActivity.createIntent(RuntimeEnvironment.getApplication(), "mygoals", false)
            .putExtra("mg_route_key", route.routeKey.route)
            .putExtra("mg_route_json", MyGoalsRouteCollection.encode(route))
        val opened = Robolectric.buildActivity(PluginHostActivity::class.java, intent).setup()
        host = opened
        return opened.get()
    }

    @Test
    fun aDescribedMealIsConfirmedShownAndLogged() {
        server.put("/mg/de-AT/overview", """{"activeProgram":{"id":"p1","title":"Fit in spring","programStatus":"active",
            |"phases":[{"id":"ph1","title":"Kick-off week","phaseStatus":"active"}]}}""".trimMargin())
        // The first meal analysis posted gets id 1; the server's analysis keeps the score stored for it.
        server.put("/mg/meal-analyses/1", """{"mealAnalysisScore":"green"}""")
        val activity = open(MyGoalsOverviewRoute())
        awaitText(activity, "Try now")
        click(activity, "Try now")
        awaitText(activity, "Describe your meal")
        val field = semanticsNodes(*windows(activity))
            .first { it.config.getOrNull(SemanticsProperties.TestTag) == "meal_analysis_text_field_tag" }
        // Spaces alone describe no meal: Continue stays off.
        field.replaceText("   ")
        awaitText(activity, "3 / 100")
        assertTrue(disabled(activity, "meal_analysis_continue_button_tag"))
        field.replaceText("Porridge with berries")
        awaitText(activity, "21 / 100")
        click(activity, "meal_analysis_continue_button_tag")
        val shown = awaitText(activity, "Great fit")
        assertTrue(shown.toString(), "Porridge with berries" in shown && "Great fit" in shown && "Log meal" in shown)

        // The logged meal ends the flow: the overview shows again.
        click(activity, "continue_button_tag")
        val overview = awaitText(activity, "Try now")
        assertTrue(overview.toString(), "Log meal" !in overview)
        val stored = URL(server.baseUrl + "/mg/meal-analyses/1/confirm").readText()
        assertTrue(stored, "\"isLogged\":true" in stored)
    }

    // A meal sent by the keyboard's Done, with Continue tapped twice before the analysis shows, is analysed once (the
    // refused tap took back the analysing mark, so the next one sent the meal again).
    @Test
    fun aMealSentByTheKeyboardsDoneIsAnalysedOnceWhateverIsTappedMeanwhile() {
        server.put("/mg/meal-analyses/1", """{"mealAnalysisScore":"green"}""")
        val activity = open(MyGoalsMealAnalysisRoute())
        awaitText(activity, "Describe your meal")
        val field = { semanticsNodes(*windows(activity)).first { it.config.getOrNull(SemanticsProperties.TestTag) == "meal_analysis_text_field_tag" } }
        field().replaceText("Porridge with berries")
        awaitText(activity, "21 / 100")
        val analysis = CountDownLatch(1).also { server.holds["/mg/meal-analyses"] = it }
        field().pressImeAction()
        val continueButton = semanticsNodes(*windows(activity)).clickable("meal_analysis_continue_button_tag")
        repeat(2) { continueButton.click() }
        // No photo upload is offered while the meal is analysed.
        idleUntil(frame) { "POST /mg/meal-analyses" in server.requests }
        assertTrue(texts(activity).toString(), "Upload photo" !in texts(activity))
        analysis.countDown()
        val shown = awaitText(activity, "Goal fit")
        assertEquals(server.requests.toString(), 1, server.requests.count { it == "POST /mg/meal-analyses" })
        assertTrue(shown.toString(), "Great fit" in shown)
    }

    // Back on an analysis not yet logged asks first: Cancel keeps it, Close ends the flow without logging it.
    @Test
    fun backOnAnAnalysisNotYetLoggedAsksBeforeClosing() {
        server.put("/mg/meal-analyses/1", """{"mealAnalysisScore":"green"}""")
        val activity = open(MyGoalsMealAnalysisRoute())
        awaitText(activity, "Describe your meal")
        semanticsNodes(*windows(activity)).first { it.config.getOrNull(SemanticsProperties.TestTag) == "meal_analysis_text_field_tag" }
            .replaceText("Porridge with berries")
        awaitText(activity, "21 / 100")
        click(activity, "meal_analysis_continue_button_tag")
        awaitText(activity, "Great fit")
        activity.onBackPressedDispatcher.onBackPressed()
        awaitText(activity, "Close meal analysis?")
        click(activity, "Cancel")
        awaitOnlyItsWindow(activity)
        assertTrue(texts(activity).toString(), "Great fit" in texts(activity) && !activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        awaitText(activity, "Close meal analysis?")
        click(activity, "Close")
        idleUntil(frame) { activity.isFinishing }
        assertTrue(activity.isFinishing)
        val stored = URL(server.baseUrl + "/mg/meal-analyses/1/confirm").readText()
        assertTrue(stored, "\"isLogged\":true" !in stored && "\"isLogged\":false" in stored)
    }

    // A meal the server cannot log (no connection) shows the failure's message instead of ending the flow.
    @Test
    fun aMealTheServerCannotLogShowsTheError() {
        server.put("/mg/meal-analyses/1", """{"mealAnalysisScore":"green"}""")
        val activity = open(MyGoalsMealAnalysisRoute())
        awaitText(activity, "Describe your meal")
        semanticsNodes(*windows(activity)).first { it.config.getOrNull(SemanticsProperties.TestTag) == "meal_analysis_text_field_tag" }
            .replaceText("Porridge with berries")
        awaitText(activity, "21 / 100")
        click(activity, "meal_analysis_continue_button_tag")
        awaitText(activity, "Great fit")
        server.stop()
        click(activity, "continue_button_tag")
        val error = "Failed to connect to /127.0.0.1:${URL(server.baseUrl).port}"
        val shown = awaitText(activity, error)
        assertTrue(shown.toString(), error in shown && !activity.isFinishing)
    }

    // A logged meal analysis's meal on the dashboard opens its dish identification in view mode: nothing to log. Its date
    // is the device's day of the instant, so the zone is set (12:00 UTC is the next day from UTC+12 on).
    @Test
    fun aLoggedMealsLinkShowsItsAnalysisInViewMode() = inTheZone(TimeZone.getTimeZone("UTC")) {
        server.put("/mg/de-AT/dashboard", """{"goalFit":{"fraction":0.5,"fractionGoals":0.5,"meals":[{"id":"m1","name":"Lentil soup","healthinessScore":"red","recipeId":"r1","source":"meal_analysis"}]}}""")
        server.put("/mg/meal-analyses/m1", """{"title":"Lentil soup","assessmentTitle":"Rather salty","assessmentDescription":"","activeProgram":"",
            |"mealAnalysisScore":"red","calories":450,"fastFacts":[{"criterion":"salt","rating":"red","label":"Much salt","show_to_user":true},
            |{"criterion":"fat","rating":"green","label":"Little fat","show_to_user":false}],"highlights":[],"howToImprove":[],
            |"suggestedRecipes":[{"recipeId":"r9","title":"Bean salad","url":"","imageUrl":"${server.baseUrl}/r9.jpg"}],
            |"createdAt":"2026-03-02T12:00:00Z","updatedAt":"2026-03-02T12:00:00Z","loggedAt":"2026-03-05T12:00:00Z","isLogged":true}""".trimMargin())
        val activity = open(MyGoalsRouter.resolve("com.garrorio.evromex://mg/dashboard")!!.route)
        awaitText(activity, "Lentil soup")
        click(activity, "Lentil soup")
        val shown = awaitText(activity, "Rather salty")
        assertTrue(shown.toString(), "Poor fit" in shown && "Log meal" !in shown)
        // Its logged date, the facts meant to be shown and the suggested recipes.
        assertTrue(shown.toString(), "Mar 5, 2026" in shown && "Much salt" in shown && "Little fat" !in shown && "Bean salad" in shown)
        // Its calories in kJ too, rounded: 450 kcal are 1882.8 kJ.
        assertTrue(shown.toString(), "450 kcal / 1883 kJ" in shown)
        // Nothing to lose in view mode: back leaves it at once, with no close confirmation.
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil(frame) { "Rather salty" !in texts(activity) }
        assertTrue(texts(activity).toString(), "Rather salty" !in texts(activity) && "Lentil soup" in texts(activity))
    }

    // A meal analysis the server cannot give shows the error card with the failure's message.
    @Test
    fun anAnalysisTheServerCannotGiveShowsTheErrorCard() {
        val activity = open(MyGoalsMealAnalysisRoute("m2", true))
        val shown = awaitText(activity, "Http error: 404 Not Found")
        assertTrue(shown.toString(), "Http error: 404 Not Found" in shown && "Log meal" !in shown)
    }

    @Test
    fun aMealTheServerCannotTakeShowsTheErrorOnTheAnalysisScreen() {
        val activity = open(MyGoalsMealAnalysisRoute())
        awaitText(activity, "Describe your meal")
        semanticsNodes(*windows(activity)).first { it.config.getOrNull(SemanticsProperties.TestTag) == "meal_analysis_text_field_tag" }
            .replaceText("Porridge with berries")
        awaitText(activity, "21 / 100")
        server.stop()
        click(activity, "meal_analysis_continue_button_tag")
        val shown = awaitText(activity, "Something went wrong. Please try again.")
        assertTrue(shown.toString(), "Something went wrong. Please try again." in shown && "Describe your meal" in shown)
    }

    // The system back on the tips goes back to the analysis screen (the host's root handler closed the whole flow).
    @Test
    fun theSystemBackOnTheTipsReturnsToTheAnalysisScreen() {
        val activity = open(MyGoalsMealAnalysisRoute())
        awaitText(activity, "Describe your meal")
        click(activity, "info_icon_log_meal_tag")
        awaitText(activity, "Tips for meal photos")
        runFrames(20)
        activity.onBackPressedDispatcher.onBackPressed()
        val shown = awaitText(activity, "Describe your meal")
        assertTrue(shown.toString(), "Describe your meal" in shown && !activity.isFinishing)
    }

    private fun jpeg(): ByteArray = ByteArrayOutputStream().also {
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
    }.toByteArray()

    /** Picks [option] on the photo source sheet; the request the screen starts for it. */
    private fun pickPhotoSource(activity: PluginHostActivity, option: String): Int {
        awaitText(activity, "Upload photo")
        click(activity, "Upload photo")
        awaitText(activity, option)
        click(activity, option)
        idleUntil(frame) { shadowOf(activity).peekNextStartedActivityForResult() != null }
        return shadowOf(activity).nextStartedActivityForResult.requestCode
    }

    // A photo picked in the library while the screen was recreated (rotated) reaches the new screen and is uploaded.
    @Test
    fun aLibraryPhotoPickedWhileTheScreenWasRecreatedIsUploaded() {
        ShadowChoreographer.setPaused(false)
        val requestCode = pickPhotoSource(open(MyGoalsMealAnalysisRoute()), "Photo library")
        host!!.recreate()
        val activity = host!!.get()
        awaitText(activity, "Describe your meal")
        val photo = Uri.parse("content://media/picker/0/com.android.providers.media.photopicker/media/1")
        val bytes = jpeg()
        shadowOf(activity.contentResolver).registerInputStreamSupplier(photo) { ByteArrayInputStream(bytes) }
        activity.activityResultRegistry.dispatchResult(requestCode, Activity.RESULT_OK, Intent().setData(photo))
        idleUntil(frame) { server.requests.toList().any { it.startsWith("POST") && it.endsWith("/image") } }
        assertTrue(server.requests.toString(), server.requests.toList().any { it.startsWith("POST") && it.endsWith("/image") })
    }

    // A photo taken with the camera while the screen was recreated (rotated) is still read from its file and uploaded.
    @Test
    fun aCameraPhotoTakenWhileTheScreenWasRecreatedIsUploaded() {
        ShadowChoreographer.setPaused(false)
        val first = open(MyGoalsMealAnalysisRoute())
        val requestCode = pickPhotoSource(first, "Take photo")
        File(first.cacheDir, "mealAnalysis").listFiles()!!.single().writeBytes(jpeg())
        host!!.recreate()
        val activity = host!!.get()
        awaitText(activity, "Describe your meal")
        activity.activityResultRegistry.dispatchResult(requestCode, Activity.RESULT_OK, null)
        idleUntil(frame) { server.requests.toList().any { it.startsWith("POST") && it.endsWith("/image") } }
        assertTrue(server.requests.toString(), server.requests.toList().any { it.startsWith("POST") && it.endsWith("/image") })
    }
}
