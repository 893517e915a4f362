package com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2

import a_plugin.EnvironmentStateStore
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import com.evromex.android.aZoneWhoseDateIsNotUtcs
import com.evromex.android.awaitText
import com.evromex.android.click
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
import com.evromex.android.storeSession
import com.evromex.android.texts
import com.evromex.android.windows
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.After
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
import java.awt.image.BufferedImage
import java.io.File
import java.net.URL
import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import javax.imageio.ImageIO

// A photo picked on the meal analysis screen is uploaded and identified, and its dishes open the
// photo information screen: an ingredient added there is posted with the dish when Continue is
// pressed (a server that cannot take it gives the error), and the meal's analysis shows to be logged. A phone's height
// shows the whole list.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MyGoalsPhotoInformationRouteTest {

    private val server = StandInServer().start()
    private var host: ActivityController<PluginHostActivity>? = null

    @Before
    fun pointTheAppAtTheServer() {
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

    /** Picks a photo from the photo library on the meal analysis route; the server identifies "Porridge" in it. */
    private fun photoInformation(): PluginHostActivity {
        // The first meal analysis posted gets id 1; the server's identification holds the dishes stored for it.
        server.put("/mg/meal-analyses/1", """{"dishes":["Porridge"]}""")
        val intent = PluginHostActivity.createIntent(RuntimeEnvironment.getApplication(), "mygoals", false)
            .putExtra("mg_route_key", MyGoalsMealAnalysisRoute().routeKey.route)
            .putExtra("mg_route_json", MyGoalsRouteCollection.encode(MyGoalsMealAnalysisRoute()))
        val activity = Robolectric.buildActivity(PluginHostActivity::class.java, intent).setup().also { host = it }.get()
        awaitText(activity, "Upload photo")
        click(activity, "Upload photo")
        awaitText(activity, "Photo library")
        click(activity, "Photo library")
        idleUntil(frame) { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val photo = File.createTempFile("meal", ".jpg").apply { deleteOnExit(); ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", this) }
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        awaitText(activity, "Meal date")
        return activity
    }

    @Test
    fun anAddedIngredientIsPostedWithTheIdentifiedDishAndTheMealLoggedFromItsAnalysis() {
        val activity = photoInformation()
        val shown = awaitText(activity, "Porridge")
        assertTrue(shown.toString(), "Porridge" in shown)
        click(activity, "Add more")
        awaitText(activity, "Ingredient")
        semanticsNodes(*windows(activity)).last { SemanticsActions.SetText in it.config }
            .replaceText("Oat milk")
        awaitText(activity, "8 / 100")
        click(activity, "Add")
        awaitText(activity, "Oat milk")
        // The meal date picked (yesterday, within this month) is posted with the meal.
        val today = LocalDate.now()
        val day = if (today.dayOfMonth > 1) today.minusDays(1) else today
        if (day != today) {
            click(activity, DateTimeFormatter.ofPattern("dd.MM.yyyy").format(today))
            awaitText(activity, "Today, " + DateTimeFormatter.ofPattern("EEEE, MMMM d, yyyy", Locale.US).format(today))
            click(activity, DateTimeFormatter.ofPattern("EEEE, MMMM d, yyyy", Locale.US).format(day))
            runFrames(5)
            click(activity, "Continue")
            runFrames(5)
        }
        click(activity, "Continue")
        // The meal's analysis shows, and Log meal logs it there and ends the flow.
        val analysis = awaitText(activity, "Log meal")
        assertTrue(analysis.toString(), "Porridge, Oat milk" in analysis)
        val stored = URL(server.baseUrl + "/mg/meal-analyses/1/confirm").readText()
        assertTrue(stored, "\"title\":\"Porridge, Oat milk\"" in stored && "\"date\":\"$day\"" in stored)
        click(activity, "continue_button_tag")
        idleUntil(frame) { activity.isFinishing }
        val logged = URL(server.baseUrl + "/mg/meal-analyses/1/confirm").readText()
        assertTrue(logged, "\"isLogged\":true" in logged && activity.isFinishing)
    }

    // Information the server cannot take shows the error; once it is gone, Continue shows again, not its spinner.
    @Test
    fun informationTheServerCannotTakeShowsTheError() {
        val activity = photoInformation()
        server.stop()
        click(activity, "Continue")
        val shown = awaitText(activity, "Something went wrong. Please try again.")
        assertTrue(shown.toString(), "Something went wrong. Please try again." in shown && "Meal date" in shown && !activity.isFinishing)
        // Continue is held while the error shows.
        assertTrue(disabled(activity, "Continue"))
        idleUntil(frame) { "Something went wrong. Please try again." !in texts(activity) }
        val again = awaitText(activity, "Continue")
        assertTrue(again.toString(), "Continue" in again)
    }

    /** The meal date picker offers the device's today but no later day, in zones whose date is not UTC's. */
    @Test
    fun theMealDatePickerEndsAtTheLocalToday() {
        inTheZone(aZoneWhoseDateIsNotUtcs()) {
            val activity = photoInformation()
            val today = LocalDate.now()
            click(activity, DateTimeFormatter.ofPattern("dd.MM.yyyy").format(today))
            val day = DateTimeFormatter.ofPattern("EEEE, MMMM d, yyyy", Locale.US)
            awaitText(activity, "Today, " + day.format(today))
            val nodes = semanticsNodes(*windows(activity))
            assertFalse(SemanticsProperties.Disabled in nodes.clickable("Today, " + day.format(today)).config)
            if (today.plusDays(1).month == today.month) {
                assertTrue(SemanticsProperties.Disabled in nodes.clickable(day.format(today.plusDays(1))).config)
            }
        }
    }
}
