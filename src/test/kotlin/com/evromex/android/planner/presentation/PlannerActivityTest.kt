package com.evromex.android.planner.presentation

import a_plugin.EnvironmentStateStore
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import com.evromex.android.awaitText
import com.evromex.android.click
import com.evromex.android.described
import com.evromex.android.forgetMyWeek
import com.evromex.android.frame
import com.evromex.android.idleUntil
import com.evromex.android.planner.presentation.calendar.PlannerCalendarFragment
import com.evromex.android.planner.presentation.calendar.datepicker.DatePickerActivity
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer

// The planner, started by its class (nothing in the tree starts it by an action): its calendar shows the server's
// planned days, a recipe is removed through its menu, a day picked on the large calendar is loaded, and the list
// takes the calendar's place.
@RunWith(RobolectricTestRunner::class)
class PlannerActivityTest {

    private val server = StandInServer().start()
    private val app get() = RuntimeEnvironment.getApplication()
    private var screen: Activity? = null

    @Before
    fun setUp() {
        forgetMyWeek()
        startWorkManager()
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
    }

    @After
    fun tearDown() {
        screen?.finish()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        server.stop()
        forgetMyWeek()
    }

    private fun plannedOnServer(day: LocalDate) = URL("${server.baseUrl}/planning/my-day-enhanced/$day/recipes").readText()

    @Test
    fun theCalendarShowsTheServersWeekRemovesARecipeLoadsAPickedDayAndGivesWayToTheList() {
        val today = LocalDate.now()
        server.put("/planning/my-day-enhanced/$today/recipes", """[{"recipeId":"r2","title":"Pancakes","mealTime":"DINNER","recipeType":"GARRORIO"}]""")
        server.put("/planning/my-day-enhanced/${today.plusDays(1)}/recipes", """[{"recipeId":"r1","title":"Tomato soup","mealTime":"LUNCH","recipeType":"GARRORIO"}]""")
        // A day far beyond the calendar's weeks, which only its pick loads.
        val picked = today.plusWeeks(8)
        server.put("/planning/my-day-enhanced/$picked/recipes", """[{"recipeId":"r3","title":"Goulash","mealTime":"LUNCH","recipeType":"GARRORIO"}]""")
        val planner = startThroughManifest(Intent(app, PlannerActivity::class.java))
        screen = planner
        awaitText(planner, "Pancakes")
        assertTrue(texts(planner).toString(), texts(planner).containsAll(listOf("Tomato soup", "Pancakes")) && "Goulash" !in texts(planner))
        assertTrue(planner.supportFragmentManager().fragments.single() is PlannerCalendarFragment)

        // Tomorrow's recipe (the last menu) is removed, in the calendar and on the server.
        semanticsNodes(*windows(planner)).described("More options").click()
        idleUntil(frame) { ShadowDialog.getLatestDialog()?.isShowing == true && "Remove" in texts(menu()) }
        semanticsNodes(menu()).click("Remove")
        idleUntil(frame) { "Tomato soup" !in texts(planner) }
        assertTrue(texts(planner).toString(), "Tomato soup" !in texts(planner) && "Pancakes" in texts(planner))
        assertEquals("[]", plannedOnServer(today.plusDays(1)))

        // The large calendar opens from the title's arrow; its day picked is loaded.
        planner.requireViewById<View>(R.id.headerArrow).tap()
        idleUntil(frame) { shadowOf(planner).peekNextStartedActivityForResult() != null }
        val started = shadowOf(planner).nextStartedActivityForResult
        assertEquals(DatePickerActivity::class.java.name, started.intent.component!!.className)
        // Started by its class, as the calendar starts it; closed once its result is back.
        val pickerScreen = Robolectric.buildActivity(DatePickerActivity::class.java, started.intent).setup()
        val picker = pickerScreen.get()
        picker.requireViewById<DatePicker>(R.id.datePicker).updateDate(picked.year, picked.monthValue - 1, picked.dayOfMonth)
        shadowOf(planner).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        pickerScreen.pause().stop().destroy()
        awaitText(planner, "Goulash")
        val title = DateTimeFormatter.ofPattern("MMMM yyyy", Locale.US).format(picked)
        assertEquals(title, planner.requireViewById<TextView>(R.id.calendarTitle).text.toString())

        // The list takes the calendar's place, with the days planned from today on.
        planner.requireViewById<View>(R.id.listToggleButton).tap()
        idleUntil(frame) { planner.supportFragmentManager().fragments.singleOrNull() !is PlannerCalendarFragment && "Pancakes" in texts(planner) }
        assertTrue(texts(planner).toString(), "Pancakes" in texts(planner) && "Goulash" !in texts(planner))
    }

    private fun Activity.supportFragmentManager() = (this as androidx.fragment.app.FragmentActivity).supportFragmentManager

    /** The open recipe menu (a dialog). */
    private fun menu() = ShadowDialog.getLatestDialog().window!!.decorView
}
