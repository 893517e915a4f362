package com.evromex.android.planner.presentation

import a_plugin.DailyPlanViewModel
import a_plugin.EnvironmentStateStore
import a_plugin.KeyValueRepository
import a_plugin.MoveAnotherDayDetailInfo
import a_plugin.RealmProvider
import a_plugin.RecipeActionDetailInfo
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import com.evromex.android.foundation.presentation.apprating.AppRatingFragment
import com.evromex.android.forgetMyWeek
import com.evromex.android.idleUntil
import com.evromex.android.put
import com.evromex.android.startWorkManager
import com.evromex.android.myweek.data.datasource.MyWeekEnhancedDayDb
import com.evromex.android.myweek.data.datasource.MyWeekEnhancedRecipeDb
import com.evromex.android.planner.presentation.add.AddToPlannerActivity
import com.evromex.android.planner.presentation.calendar.datepicker.DatePickerActivity
import com.evromex.android.tap
import com.garrorio.evromex.R
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import io.realm.RealmList
import java.net.URL
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.TimeZone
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
import org.robolectric.shadows.ShadowToast
import standin.StandInServer

/** The planner's screens, each started by the intent the app starts it with, on the app's Realm and the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class PlannerScreensTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val realm get() = GlobalContext.get().get<RealmProvider>()
    private val today = LocalDate.now()
    private val zone = TimeZone.getDefault()
    private val server = StandInServer().start()

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
        // A plan's change asks for the planner's sync, which WorkManager runs.
        startWorkManager()
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        TimeZone.setDefault(zone)
        server.stop()
        forgetMyWeek()
    }

    /** The server's planned recipes of [day], as its planning area gives them. */
    private fun plannedOnServer(day: LocalDate) = URL("${server.baseUrl}/planning/my-day-enhanced/$day/recipes").readText()

    /** The recipe ids (or what [of] gives of each recipe) planned on each day key. */
    private fun planned(of: (MyWeekEnhancedRecipeDb) -> String = { it.id }): Map<String, List<String>> = realm.realm().map { r ->
        r.where(MyWeekEnhancedDayDb::class.java).findAll().associate { d -> d.dayKey to d.recipes.map(of) }
            .filterValues { it.isNotEmpty() }
    }.blockingGet()

    /** An action intent as the recipe actions send it: this app's package, the data under "action data". */
    private fun startAction(action: String, data: Parcelable): AddToPlannerActivity {
        val intent = Intent(action).setPackage(app.packageName).putExtra("action data", data)
        val info = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        assertEquals(AddToPlannerActivity::class.java.name, info.name)
        val screen = Robolectric.buildActivity(AddToPlannerActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    private fun toast() = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toastText)!!.text.toString()

    private fun Activity.pick(day: LocalDate) =
        requireViewById<DatePicker>(R.id.datePicker).updateDate(day.year, day.monthValue - 1, day.dayOfMonth)

    // A recipe planned for a day is stored and shown; when the positive-event count is due (the eighth event: the
    // series' values add up) the app rating prompt opens.
    @Test
    fun addingARecipeToADayStoresItAndThePlannerShowsIt() {
        GlobalContext.get().get<KeyValueRepository>().setValue("POSITIVE_EVENTS_COUNT_KEY", "7").blockingAwait()
        val day = today.plusDays(2)
        val screen = startAction("com.garrorio.evromex.ACTION_ADD_TO_PLANNER", RecipeActionDetailInfo("r42", "Pasta", recipeSource = "CUSTOMER"))
        val picker = screen.requireViewById<DatePicker>(R.id.datePicker)
        fun day(millis: Long) = Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate()
        assertEquals(LocalDate.of(today.year - 1, 1, 1) to LocalDate.of(today.year + 1, 12, 31), day(picker.minDate) to day(picker.maxDate))
        screen.pick(day)
        screen.requireViewById<View>(R.id.saveButton).tap()
        idleUntil { screen.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(listOf("r42@CUSTOMER"), planned { "${it.id}@${it.recipeType}" }[day.toString()])
        assertTrue(plannedOnServer(day), "\"recipeId\":\"r42\"" in plannedOnServer(day) && "\"recipeType\":\"CUSTOMER\"" in plannedOnServer(day))
        assertEquals(app.getString(R.string.tmde_recipe_notification_success_addtomyweek), toast())
        assertTrue(screen.supportFragmentManager.findFragmentByTag("app rating fragment") is AppRatingFragment)
        val plan = GlobalContext.get().get<DailyPlanViewModel>()
        idleUntil { plan.days.value != null }
        val plannedDay = plan.days.value!!.single { it.date == day }
        assertEquals(listOf("Pasta"), plannedDay.recipes.map { it.title })
        // A day after tomorrow is headed by its own date.
        assertEquals(DateTimeFormatter.ofPattern("EEEE, MMMM d").format(day), plannedDay.dayLabel)
    }

    @Test
    fun movingAPlannedRecipeMovesItAndTheSameDayClosesWithoutAChange() {
        // East of UTC (UTC+14), where a day starts on the day before in UTC.
        TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Kiritimati"))
        val from = today.plusDays(1)
        val to = today.plusDays(3)
        // A customer recipe planned for lunch, as My week plans a recipe: a move keeps its meal time and type.
        server.put("/planning/my-day-enhanced/$from/recipes", """[{"recipeId":"r7","title":"Stew","mealTime":"LUNCH","recipeType":"CUSTOMER"}]""")
        realm.realm().map { r ->
            r.executeTransaction { it.insertOrUpdate(MyWeekEnhancedDayDb(from.toString(), from.toString(), null, RealmList(MyWeekEnhancedRecipeDb("r7", "Stew", null, 30, "LUNCH", "CUSTOMER")))) }
        }.blockingGet()

        // The day moved from may carry a time of day: that day picked again is still no move.
        val fromMillis = Date.from(from.atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant()).time
        val same = startAction("com.garrorio.evromex.ACTION_MOVE_ANOTHER_DAY", MoveAnotherDayDetailInfo(fromMillis, "r7", "Stew", null))
        same.pick(from)
        same.requireViewById<View>(R.id.saveButton).tap()
        idleUntil { same.isFinishing }
        assertTrue(same.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(same).resultCode)
        assertEquals(listOf("r7"), planned()[from.toString()])

        val move = startAction("com.garrorio.evromex.ACTION_MOVE_ANOTHER_DAY", MoveAnotherDayDetailInfo(fromMillis, "r7", "Stew", null))
        move.pick(to)
        move.requireViewById<View>(R.id.saveButton).tap()
        idleUntil { move.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(move).resultCode)
        assertEquals(app.getString(R.string.tmde_mobile_planning_message_success_move), toast())
        assertEquals(null, planned()[from.toString()])
        assertEquals(listOf("r7@LUNCH@CUSTOMER"), planned { "${it.id}@${it.mealContainer}@${it.recipeType}" }[to.toString()])
        // Moved on the server as well.
        assertEquals("[]", plannedOnServer(from))
        assertTrue(plannedOnServer(to), "\"recipeId\":\"r7\",\"title\":\"Stew\",\"mealTime\":\"LUNCH\"" in plannedOnServer(to))
    }

    // Cancel closes the screen without a result and plans nothing.
    @Test
    fun cancelClosesWithoutPlanning() {
        val screen = startAction("com.garrorio.evromex.ACTION_ADD_TO_PLANNER", RecipeActionDetailInfo("r-cancel", "Soup"))
        screen.requireViewById<View>(R.id.cancelButton).tap()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
        assertEquals(null, planned().values.flatten().firstOrNull { it == "r-cancel" })
    }

    @Test
    fun theDatePickerReturnsThePickedDateAndCancelReturnsNone() {
        val day = today.plusDays(5)
        val picker = Robolectric.buildActivity(DatePickerActivity::class.java, Intent(app, DatePickerActivity::class.java)).setup().get()
        picker.pick(day)
        assertTrue(picker.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        val date = shadowOf(picker).resultIntent.getSerializableExtra("extra date") as Date
        assertEquals(day, date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate())

        val cancelled = Robolectric.buildActivity(DatePickerActivity::class.java, Intent(app, DatePickerActivity::class.java)).setup().get()
        cancelled.requireViewById<View>(R.id.cancelButton).tap()
        assertTrue(cancelled.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).resultCode)
        assertEquals(null, shadowOf(cancelled).resultIntent)
    }
}
