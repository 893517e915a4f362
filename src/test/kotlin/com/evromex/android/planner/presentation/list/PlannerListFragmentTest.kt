/*
 * Drives PlannerListFragment inside a bare MvvmActivity against the StandInServer, with two
 * recipes planned for tomorrow. First both are shown. The last recipe's menu then removes it from
 * the screen and from the server. The other recipe's menu starts the move screen for a result, and
 * the list shows the saved date once the host receives RESULT_OK. Each screen change is awaited
 * with idleUntil before asserting. setUp points the app at the server before each test, and
 * plannedOnServer reads the server's own copy so that screen and backend are checked separately.
 */
package com.evromex.android.planner.presentation.list

import a_plugin.EnvironmentStateStore
import a_plugin.MoveAnotherDayDetailInfo
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.DatePicker
import com.evromex.android.awaitText
import com.evromex.android.click
import com.evromex.android.described
import com.evromex.android.forgetMyWeek
import com.evromex.android.foundation.presentation.architecture.MvvmActivity
import com.evromex.android.frame
import com.evromex.android.idleUntil
import com.evromex.android.put
import com.evromex.android.semanticsNodes
import com.evromex.android.startThroughManifest
import com.evromex.android.startWorkManager
import com.evromex.android.tap
import com.evromex.android.texts
import com.evromex.android.windows
import com.garrorio.evromex.R
import java.net.URL
import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.android.controller.ActivityController
import standin.StandInServer

// The planner's list, as the hidden HomeActivity shows it (PlannerActivity shows it from its calendar), in an empty
// host activity: the server's planned days, a recipe removed through its menu and one moved to another day.
@RunWith(RobolectricTestRunner::class)
class PlannerListFragmentTest {

    class Host : MvvmActivity()

    private val server = StandInServer().start()
    private var controller: ActivityController<Host>? = null
    /**
     * Tomorrow, not today; the moved recipe goes two days further on, to day plus 2.
     */
    private val day = LocalDate.now().plusDays(1)

    @Before
    fun setUp() {
        forgetMyWeek()
        startWorkManager()
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
    }

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        server.stop()
        forgetMyWeek()
    }

    /**
     * Reads the day's recipes straight from the server over HTTP, so these checks don't depend on
     * what the list shows.
     */
    private fun plannedOnServer(day: LocalDate) = URL("${server.baseUrl}/planning/my-day-enhanced/$day/recipes").readText()

    @Test
    fun theListShowsTheServersPlanAndRemovesAndMovesARecipe() {
        server.put("/planning/my-day-enhanced/$day/recipes", """[{"recipeId":"r1","title":"Tomato soup","mealTime":"LUNCH","recipeType":"GARRORIO"},""" +
            """{"recipeId":"r2","title":"Pancakes","mealTime":"DINNER","recipeType":"CUSTOMER"}]""")
        val opened = Robolectric.buildActivity(Host::class.java).setup()
        controller = opened
        val host = opened.get()
        // commitNow attaches the fragment synchronously, before the wait below begins.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, PlannerListFragment.newInstance()).commitNow()
        awaitText(host, "Pancakes")
        assertTrue(texts(host).toString(), texts(host).containsAll(listOf("Tomato soup", "Pancakes")))

        // The last recipe's menu removes it, from the list and from the server.
        semanticsNodes(*windows(host)).described("More options").click()
        // The menu is a dialog in its own window; the click waits until that dialog shows and
        // lists Remove.
        idleUntil(frame) { ShadowDialog.getLatestDialog()?.isShowing == true && "Remove" in texts(menu()) }
        semanticsNodes(menu()).click("Remove")
        idleUntil(frame) { "Pancakes" !in texts(host) }
        assertTrue(texts(host).toString(), "Pancakes" !in texts(host) && "Tomato soup" in texts(host))
        // Both the screen and the server must have dropped Pancakes while keeping Tomato soup.
        assertTrue(plannedOnServer(day), "Pancakes" !in plannedOnServer(day) && "Tomato soup" in plannedOnServer(day))

        // The other's menu moves it: the planner's move screen opens for it, picks a day, and the list shows it there.
        semanticsNodes(*windows(host)).described("More options").click()
        idleUntil(frame) { ShadowDialog.getLatestDialog()?.isShowing == true && "Move to another day" in texts(menu()) }
        semanticsNodes(menu()).click("Move to another day")
        // The move screen is started for a result; the wait ends once the shadow has recorded that
        // start.
        idleUntil(frame) { shadowOf(host).peekNextStartedActivityForResult() != null }
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals("com.garrorio.evromex.ACTION_MOVE_ANOTHER_DAY", started.intent.action)
        // r1 is Tomato soup's id, the only recipe left after the removal.
        assertEquals("r1", started.intent.getParcelableExtra<MoveAnotherDayDetailInfo>("action data")!!.recipeId)
        // Starts the move screen from a copy of the recorded intent, so the assertions above still
        // see the original.
        val move = startThroughManifest(android.content.Intent(started.intent))
        val to = day.plusDays(2)
        // DatePicker months are zero-based, hence monthValue - 1: month 3 is passed as 2.
        move.requireViewById<DatePicker>(R.id.datePicker).updateDate(to.year, to.monthValue - 1, to.dayOfMonth)
        move.requireViewById<View>(R.id.saveButton).tap()
        idleUntil { move.isFinishing }
        assertTrue(plannedOnServer(to), "Tomato soup" in plannedOnServer(to) && "Tomato soup" !in plannedOnServer(day))
        // Delivers RESULT_OK to the host for the started intent; the list is then expected to show
        // the new day.
        shadowOf(host).receiveResult(started.intent, Activity.RESULT_OK, null)
        // Locale.US keeps the heading in English whatever the default locale: weekday name, month
        // name and day of month.
        val heading = DateTimeFormatter.ofPattern("EEEE, MMMM d", Locale.US).format(to)
        idleUntil(frame) { heading in texts(host) }
        // The filter keeps only the heading and the recipe in screen order, so the heading must
        // come before the recipe.
        assertEquals(listOf(heading, "Tomato soup"), texts(host).filter { it == heading || it == "Tomato soup" })
        // The old day's heading must be gone: Pancakes was removed and Tomato soup moved, so
        // nothing is planned there.
        assertTrue(texts(host).toString(), DateTimeFormatter.ofPattern("EEEE, MMMM d", Locale.US).format(day) !in texts(host))
    }

    /** The open recipe menu (a dialog). */
    private fun menu() = ShadowDialog.getLatestDialog().window!!.decorView
}
