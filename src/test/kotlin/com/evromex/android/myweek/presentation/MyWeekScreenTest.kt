package com.evromex.android.myweek.presentation

import a_plugin.EnvironmentStateStore
import a_plugin.MyWeekViewModel
import a_plugin.RealmProvider
import a_plugin.TabAnimation
import a_plugin.ToastMessage
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.remember
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.evromex.android.click
import com.evromex.android.forgetMyWeek
import com.evromex.android.put
import com.evromex.android.frame
import com.evromex.android.idleUntil
import com.evromex.android.runFrames
import com.evromex.android.myweek.data.datasource.MyWeekEnhancedDayDb
import com.evromex.android.myweek.data.datasource.MyWeekEnhancedRecipeDb
import com.evromex.android.semanticsNodes
import com.evromex.android.texts
import com.evromex.android.tree
import io.realm.RealmList
import java.net.URL
import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAdjusters
import java.util.Locale
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer

// The My week screen through the app's Koin: the planned recipes of the coming days (from the stand-in server), a
// recipe removed through its menu and the removal popup, and the week tab.
@RunWith(RobolectricTestRunner::class)
class MyWeekScreenTest {

    private val today = LocalDate.now()
    private val toasts = mutableListOf<ToastMessage>()
    private var controller: ActivityController<ComponentActivity>? = null
    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    // The screen is closed, with its last frames run, so that no frame of it stays pending for later tests, and its
    // days are removed (the app's Realm outlives the test: a later test's day could find them).
    @After
    fun closeScreen() {
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        forgetMyWeek()
    }

    /** The server's planned recipes of [date], as the app's planning area gives them. */
    private fun plannedOnServer(date: LocalDate) = URL("${server.baseUrl}/planning/my-day-enhanced/$date/recipes").readText()

    // The days are planned on the server, which the screen reads from today on, and kept in the app's tables as read
    // before (yesterday's is not read again).
    private fun showScreen(today: LocalDate = this.today): ActivityController<ComponentActivity> {
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
        server.put("/planning/my-day-enhanced/$today/recipes", """[{"recipeId":"r1","title":"Tomato soup","totalTime":"30","mealTime":"LUNCH",""" +
            """"recipeType":"CUSTOMER"},{"recipeId":"r2","title":"Pancakes","totalTime":"20","mealTime":"DINNER","recipeType":"GARRORIO"},""" +
            """{"recipeId":"r9","totalTime":"20","mealTime":"NONE","recipeType":"GARRORIO"}]""")
        server.put("/planning/my-day-enhanced/${today.minusDays(1)}/recipes",
            """[{"recipeId":"r0","title":"Yesterday's stew","totalTime":"30","mealTime":"LUNCH","recipeType":"GARRORIO"}]""")
        val provider = GlobalContext.get().get<RealmProvider>()
        provider.realm().map { realm ->
            realm.executeTransaction {
                it.delete(MyWeekEnhancedDayDb::class.java)
                it.insertOrUpdate(MyWeekEnhancedDayDb(today.toString(), "d1", null, RealmList(
                    MyWeekEnhancedRecipeDb("r1", "Tomato soup", null, 30, "LUNCH", "CUSTOMER"),
                    MyWeekEnhancedRecipeDb("r2", "Pancakes", null, 20, "DINNER", "GARRORIO"),
                    // Without a title it is not shown (nor its menu), as the timeline leaves it out.
                    MyWeekEnhancedRecipeDb("r9", null, null, 20, "NONE", "GARRORIO"),
                )))
                it.insertOrUpdate(MyWeekEnhancedDayDb(today.minusDays(1).toString(), "d0", null, RealmList(
                    MyWeekEnhancedRecipeDb("r0", "Yesterday's stew", null, 30, "LUNCH", "GARRORIO"),
                )))
            }
        }.blockingGet()
        val opened = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller = opened
        opened.get().setContent { MyWeekScreen(onToast = { toasts += it }, tabAnimation = remember { TabAnimation() }) }
        return opened
    }

    /** Clicks the first clickable node that shows [label] as text or description. */
    private fun click(view: View, label: String) = semanticsNodes(view).first { n -> SemanticsActions.OnClick in n.config &&
        n.tree().any { label in it.texts() || label in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } }.click()

    private fun tags(view: View) = semanticsNodes(view).mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }

    /** The week strip's tag of [date]'s day. */
    private fun dayTag(date: LocalDate) = if (date == LocalDate.now()) "weekDayToday" else "weekDay-$date"

    /** Drags the week strip by two widths of the screen to the left, past its week's end, and lets it go. */
    private fun dragToNextWeek(view: View) {
        val y = view.height / 2f
        fun send(action: Int, x: Float) = view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0)).also { runFrames(1) }
        send(MotionEvent.ACTION_DOWN, view.width - 1f)
        for (step in 1..10) send(MotionEvent.ACTION_MOVE, view.width - 1f - step * view.width / 5f)
        send(MotionEvent.ACTION_UP, -view.width - 1f)
    }

    @Test
    fun theScreenShowsTheDaysPlannedRecipesAndRemovesOneThroughItsMenu() {
        server.put("/planning/my-day-enhanced/${today.plusDays(1)}/recipes",
            """[{"recipeId":"r3","title":"Risotto","totalTime":"30","mealTime":"DINNER","recipeType":"GARRORIO"}]""")
        // A day four weeks on, which the daily plan's read (three weeks from today) does not reach.
        val later = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).plusWeeks(4).plusDays(1)
        server.put("/planning/my-day-enhanced/$later/recipes", """[{"recipeId":"r4","title":"Goulash","mealTime":"LUNCH","recipeType":"GARRORIO"}]""")
        val controller = showScreen()
        val screen = controller.get().window.decorView
        idleUntil(frame) { "Risotto" in texts(screen) }
        assertTrue(texts(screen).toString(), texts(screen).containsAll(listOf("Today", "Tomato soup", "Pancakes")))
        assertTrue("days before today are not in the daily plan", "Yesterday's stew" !in texts(screen))

        // The first recipe's menu opens the removal popup, whose confirm button removes the recipe.
        click(screen, "More options")
        idleUntil(frame) { ShadowDialog.getLatestDialog() != null }
        val popup = ShadowDialog.getLatestDialog().window!!.decorView
        idleUntil(frame) { "Remove recipe?" in texts(popup) }
        click(popup, "Remove")
        idleUntil(frame) { "Tomato soup" !in texts(screen) }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(listOf("Pancakes"), texts(screen).filter { it == "Tomato soup" || it == "Pancakes" })
        // It is taken off the day on the server as well.
        assertTrue(plannedOnServer(today), "Tomato soup" !in plannedOnServer(today) && "Pancakes" in plannedOnServer(today))

        // Today's and then tomorrow's last recipe removed, nothing is planned from today on: the daily plan says so, without an empty Today.
        for (title in listOf("Pancakes", "Risotto")) {
            click(screen, "More options")
            idleUntil(frame) { ShadowDialog.getLatestDialog().isShowing && "Remove recipe?" in texts(ShadowDialog.getLatestDialog().window!!.decorView) }
            click(ShadowDialog.getLatestDialog().window!!.decorView, "Remove")
            idleUntil(frame) { title !in texts(screen) }
        }
        assertEquals(listOf("Nothing planned yet", "Plan recipes for the coming days."), texts(screen).take(2))
        assertEquals(emptyList<ToastMessage>(), toasts)

        // The week tab shows the week strip: this week, with the weeks before and after it.
        val monday = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
        click(screen, "Week")
        idleUntil(frame) { dayTag(monday.plusDays(13)) in tags(screen) }
        assertTrue(tags(screen).toString(), dayTag(monday.minusDays(7)) in tags(screen) && dayTag(monday.minusDays(8)) !in tags(screen))
        // A drag past the week's end shows the next week; the weeks shown are read from the server as the strip comes to them.
        for (week in 1L..4L) {
            dragToNextWeek(screen)
            idleUntil(frame) { dayTag(monday.plusWeeks(week + 1).plusDays(6)) in tags(screen) }
        }
        idleUntil(frame) { "Goulash" in texts(screen) }
        assertTrue(tags(screen).toString(), dayTag(monday.plusWeeks(3)) in tags(screen) && "Goulash" in texts(screen))
        // The week shown is kept as the screen's week start, which a restored screen opens on.
        assertEquals(monday.plusWeeks(4), controller.get().getViewModel<MyWeekViewModel>().uiState.value.calendarWeekStart)
    }

    @Test
    fun aChangedTimeZoneMovesToday() {
        val zone = TimeZone.getDefault()
        try {
            // The device's zone changes while the app runs (a flight from UTC-12 to UTC+14): today is the new zone's day.
            TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT+12"))
            val first = showScreen(LocalDate.now(ZoneId.of("Etc/GMT+12"))).get().window.decorView
            idleUntil(frame) { "Today" in texts(first) }
            closeScreen()
            TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Kiritimati"))
            val screen = showScreen(LocalDate.now(ZoneId.of("Pacific/Kiritimati"))).get().window.decorView
            idleUntil(frame) { "Tomato soup" in texts(screen) }
            assertEquals(listOf("Today", "Tomato soup", "Pancakes"), texts(screen).take(3))
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun aDayPassedWhileTheScreenWasAwayMovesToday() {
        val zone = TimeZone.getDefault()
        try {
            // Shown the evening before (UTC-12): today's stew and tomorrow's soup and pancakes.
            TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT+12"))
            val controller = showScreen(LocalDate.now(ZoneId.of("Etc/GMT+12")).plusDays(1))
            val screen = controller.get().window.decorView
            idleUntil(frame) { "Tomorrow" in texts(screen) }
            assertEquals(listOf("Today", "Yesterday's stew", "Tomorrow", "Tomato soup", "Pancakes"), texts(screen).take(5))
            // The screen is left and shown again one day later (UTC+12, 24 hours ahead).
            controller.pause().stop()
            TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT-12"))
            controller.restart().start().resume()
            idleUntil(frame) { "Yesterday's stew" !in texts(screen) }
            assertEquals(listOf("Today", "Tomato soup", "Pancakes"), texts(screen).take(3))
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun aWeekPickedWestOfUtcShowsThatWeek() {
        val zone = TimeZone.getDefault()
        try {
            // The picker's days are UTC midnights: read in the device's zone (twelve hours west of UTC), a Monday was the Sunday before.
            TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT+12"))
            // The picker asks for a frame on every frame: frames come only as the clock moves.
            ShadowChoreographer.setPaused(true)
            val today = LocalDate.now()
            val monday = today.with(TemporalAdjusters.firstInMonth(DayOfWeek.MONDAY)).let { if (it == today) it.plusWeeks(1) else it }
            val screen = showScreen(today).get().window.decorView
            idleUntil(frame) { "Tomato soup" in texts(screen) }
            click(screen, "Week")
            idleUntil(frame) { dayTag(today) in tags(screen) }
            click(screen, "Week")
            idleUntil(frame) { ShadowDialog.getLatestDialog()?.isShowing == true }
            val picker = ShadowDialog.getLatestDialog().window!!.decorView
            val day = DateTimeFormatter.ofPattern("EEEE, MMMM d, yyyy", Locale.US).format(monday)
            idleUntil(frame) { day in texts(picker) }
            click(picker, day)
            click(picker, "Confirm")
            idleUntil(frame) { dayTag(monday.minusDays(7)) in tags(screen) }
            assertTrue(tags(screen).toString(), dayTag(monday.plusDays(13)) in tags(screen) && dayTag(monday.plusDays(14)) !in tags(screen))
            assertFalse(ShadowDialog.getLatestDialog().isShowing)
        } finally {
            ShadowChoreographer.setPaused(false)
            TimeZone.setDefault(zone)
        }
    }
}
