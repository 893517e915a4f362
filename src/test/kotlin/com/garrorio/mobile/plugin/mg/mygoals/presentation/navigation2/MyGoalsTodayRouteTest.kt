package com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2

import a_plugin.EnvironmentStateStore
import a_plugin.RatingSourceFactory
import a_plugin.TopicName
import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.evromex.android.awaitOnlyItsWindow
import com.evromex.android.awaitText
import com.evromex.android.broughtBack
import com.evromex.android.click
import com.evromex.android.disabled
import com.evromex.android.clickable
import com.evromex.android.foundation.presentation.plugin.PluginHostActivity
import com.evromex.android.frame
import com.evromex.android.idleUntil
import com.evromex.android.inTheZone
import com.evromex.android.put
import com.evromex.android.runFrames
import com.evromex.android.semanticsNodes
import com.evromex.android.storeLocalization
import com.evromex.android.storeSession
import com.evromex.android.texts
import com.evromex.android.tree
import com.evromex.android.windows
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.TodayContentViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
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
import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import kotlin.math.roundToInt

// The My goals Today route opens in the plugin host on the day plan the server stores, and a
// planned recipe is removed from it through its menu.
@RunWith(RobolectricTestRunner::class)
class MyGoalsTodayRouteTest {

    private val server = StandInServer().start()
    private val today = LocalDate.now()
    private var host: ActivityController<PluginHostActivity>? = null

    @Before
    fun pointTheAppAtTheServer() {
        ShadowChoreographer.setPaused(true)
        Robolectric.setupContentProvider(AndroidContextProvider::class.java, "com.garrorio.evromex.resources.AndroidContextProvider")
        storeLocalization("AT", "de-AT")
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
        storeSession()
        server.put("/mg/de-AT/today/$today", """{"date":"$today","isFastingDay":true,"dailyCalories":{"consumedKcal":500,"plannedKcal":700,"goalKcal":1800},
                "mealPlan":{"breakfast":[{"goalScore":"yellow","imageUrl":null,"recipeId":"r1","title":"Porridge"}]}}""")
    }

    @After
    fun stop() {
        host?.pause()?.stop()?.destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        server.stop()
    }

    /** Runs the click of the last clickable node below the node tagged [tag] (a row's trailing button). */
    private fun clickLastInside(activity: PluginHostActivity, tag: String) {
        val row = semanticsNodes(*windows(activity)).first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
        row.tree().drop(1).last { SemanticsActions.OnClick in it.config }.click()
    }

    /** Opens the first meal's removal confirmation through its menu's Remove. */
    private fun openTheRemoval(activity: PluginHostActivity) {
        clickLastInside(activity, "meal_item_tag")
        awaitText(activity, "Remove")
        click(activity, "Remove")
        awaitText(activity, "Cancel")
    }

    /** Removes the first meal through its menu's Remove and the confirmation, waiting for the server's [deleted] request. */
    private fun removeTheFirstMeal(activity: PluginHostActivity, deleted: String) {
        openTheRemoval(activity)
        click(activity, "Remove")
        idleUntil(frame) { deleted in server.requests }
    }

    /** Picks lunch in the first meal's menu (its meal time is breakfast). */
    private fun pickLunch(activity: PluginHostActivity) {
        clickLastInside(activity, "meal_item_tag")
        awaitText(activity, "Save")
        // The recipe's own meal time leaves Save off.
        assertTrue(disabled(activity, "Save"))
        click(activity, "Lunch")
        runFrames(20)
    }

    /** The plugin's message topic, where its toasts go. */
    private val messages get() = GlobalContext.get().get<RatingSourceFactory>().stateFlow(TopicName("mygoals.message", "MessageState"), 1)

    /** Waits for the server's [request] and the reloads it leads to, until nothing more is asked. */
    private fun awaitTheLastRequestAfter(request: String) {
        var asked = -1
        idleUntil(frame) { (request in server.requests && server.requests.size == asked).also { asked = server.requests.size; Thread.sleep(300) } }
    }

    private fun open(): PluginHostActivity {
        val intent = PluginHostActivity.createIntent(RuntimeEnvironment.getApplication(), "mygoals", false)
            .putExtra("mg_route_key", MyGoalsTodayDemoRoute.routeKey.route)
            .putExtra("mg_route_json", MyGoalsRouteCollection.encode(MyGoalsTodayDemoRoute))
        return Robolectric.buildActivity(PluginHostActivity::class.java, intent).setup().also { host = it }.get()
    }

    /** Opens the demo route in the device's [zone] (its view model sets the zone the plugin's requests send) and its Today entry on that zone's day plan. */
    private fun openFromTheDemoIn(zone: String): PluginHostActivity {
        TimeZone.setDefault(TimeZone.getTimeZone(zone))
        server.put("/mg/de-AT/today/${LocalDate.now()}", """{"date":"${LocalDate.now()}","mealPlan":{"breakfast":[{"goalScore":"green","imageUrl":null,"recipeId":"r1","title":"Porridge"}]}}""")
        host?.pause()?.stop()?.destroy()
        val intent = PluginHostActivity.createIntent(RuntimeEnvironment.getApplication(), "mygoals", false)
            .putExtra("mg_route_key", MyGoalsDemoRoute.routeKey.route)
            .putExtra("mg_route_json", MyGoalsRouteCollection.encode(MyGoalsDemoRoute))
        val activity = Robolectric.buildActivity(PluginHostActivity::class.java, intent).setup().also { host = it }.get()
        awaitText(activity, "Today")
        click(activity, "Today")
        awaitText(activity, "Porridge")
        return activity
    }

    // A day plan that cannot be loaded (no connection to the server) sends the error toast to the host.
    @Test
    fun aDayPlanThatCannotBeLoadedSendsTheErrorToast() {
        server.stop()
        open()
        val topic = messages
        idleUntil(frame) { "Something went wrong. Please try again." in topic.value.data }
        assertTrue(topic.value.data, "Something went wrong. Please try again." in topic.value.data && "\"error\"" in topic.value.data)
    }

    @Test
    fun theTodayRouteShowsTheServersDayPlanAndRemovesARecipe() {
        val activity = open()

        val shown = awaitText(activity, "Porridge")
        assertTrue(server.requests.toString(), "GET /mg/de-AT/today/$today" in server.requests)
        assertTrue(shown.toString(), "Porridge" in shown && "Daily calories" in shown && "Breakfast" in shown)
        // The server's day is a fasting day: the meal plan says so. Its recipe's yellow score reads as a moderate fit.
        assertTrue(shown.toString(), "Fasting day" in shown && "Moderate fit" in shown)
        // Today is the first page: there is none before it.
        assertTrue(disabled(activity, "today_header_previous_page_button_tag") && !disabled(activity, "today_header_next_page_button_tag"))

        // The recipe's menu offers removing it; the confirmation sends the delete to the server, closes and tells it.
        // A Today page open elsewhere meanwhile drops it too.
        val other = GlobalContext.get().get<TodayContentViewModel>()
        idleUntil(frame) { other.viewState.value.pages.none { it.isLoading } && other.viewState.value.currentPage.breakfast.isNotEmpty() }
        val deleted = "DELETE /mg/de-AT/recipe-planning/my-week/$today/r1?mealTime=breakfast"
        removeTheFirstMeal(activity, deleted)
        assertTrue(server.requests.toString(), deleted in server.requests)
        idleUntil(frame) { "Cancel" !in texts(activity) }
        assertFalse(texts(activity).toString(), "Cancel" in texts(activity))
        val topic = messages
        idleUntil(frame) { "Recipe removed" in topic.value.data }
        assertTrue(topic.value.data, "Recipe removed" in topic.value.data && "\"success\"" in topic.value.data)
        // The day plan's reload no longer holds it (the server's day plan kept it), and still shows the day.
        idleUntil(frame) { "Porridge" !in texts(activity) && "1800 kcal" in texts(activity) }
        assertTrue(texts(activity).toString(), "Porridge" !in texts(activity) && "1800 kcal" in texts(activity))
        idleUntil(frame) { other.viewState.value.currentPage.breakfast.isEmpty() }
        other.viewModelScope.cancel()
        assertEquals(emptyList<String>(), other.viewState.value.currentPage.breakfast.map { it.title })
    }

    /** Opens the daily calories' legend (it opens closed) and returns its texts: each item's title and calories, then the status. */
    private fun openTheCaloriesLegend(activity: PluginHostActivity): List<String> {
        awaitText(activity, "Daily calories")
        click(activity, "daily_calories_legend_toggle_button_tag")
        val shown = awaitText(activity, "Remaining")
        return shown.drop(shown.indexOf("Eaten")).take(7)
    }

    // The day's calories: eaten and planned against the goal, the bar's parts as shares of it, and in the legend what is left.
    @Test
    fun theDailyCaloriesShowWhatIsLeftOfTheGoal() {
        val activity = open()
        val shown = awaitText(activity, "Daily calories")
        // 500 eaten and 700 planned of 1800: 1200 shown; the bar (its background, planned and eaten parts) 1200 and 500 of 1800.
        assertTrue(shown.toString(), "1200" in shown && "1800 kcal" in shown)
        val graph = semanticsNodes(*windows(activity)).first { it.config.getOrNull(SemanticsProperties.TestTag) == "daily_calories_graph_tag" }
        val bars = (graph.layoutInfo as SemanticsInfo).childrenInfo.map { (100f * it.width / graph.size.width).roundToInt() }
        assertEquals(listOf(100, 67, 28), bars)
        assertEquals(listOf("Eaten", "500 kcal", "Planned", "700 kcal", "Remaining", "600 kcal", "You are on track for your daily calories."),
            openTheCaloriesLegend(activity))
    }

    // A goal eaten whole shows what was eaten (not with the planned meals), nothing left rather than less, and says it is reached;
    // planned meals that take the day past its goal say so, with nothing left.
    @Test
    fun aGoalEatenWholeLeavesNothing() {
        for ((eaten, planned, status) in listOf(Triple(1800, 300, "You reached your daily calories."),
                Triple(500, 1500, "Your planned meals exceed your daily calories."))) {
            host?.pause()?.stop()?.destroy()
            server.put("/mg/de-AT/today/$today", """{"date":"$today","dailyCalories":{"consumedKcal":$eaten,"plannedKcal":$planned,"goalKcal":1800},"mealPlan":{}}""")
            val activity = open()
            val legend = openTheCaloriesLegend(activity)
            assertTrue(texts(activity).toString(), eaten < 1800 || "1800" in texts(activity))
            assertEquals(listOf("Eaten", "$eaten kcal", "Planned", "$planned kcal", "Remaining", "0 kcal", status), legend)
        }
    }

    // The removal's Cancel closes the confirmation and deletes nothing.
    @Test
    fun aCancelledRemovalDeletesNothing() {
        val activity = open()
        awaitText(activity, "Porridge")
        openTheRemoval(activity)
        click(activity, "Cancel")
        idleUntil(frame) { "Cancel" !in texts(activity) }
        assertTrue(texts(activity).toString(), "Cancel" !in texts(activity) && "Porridge" in texts(activity))
        // Removed after all, it is deleted once: the Cancel sent no delete before.
        removeTheFirstMeal(activity, "DELETE /mg/de-AT/recipe-planning/my-week/$today/r1?mealTime=breakfast")
        assertEquals(server.requests.toString(), 1, server.requests.count { it.startsWith("DELETE ") })
    }

    // A recipe the server cannot remove (no connection) sends the error toast, not "Recipe removed", and Remove can be tapped again.
    @Test
    fun aRecipeThatCannotBeRemovedSendsTheErrorToast() {
        val activity = open()
        awaitText(activity, "Porridge")
        openTheRemoval(activity)
        server.stop()
        val topic = messages
        // Each toast sent, as it is set (one replaced at once is missed by reading the topic's value).
        val sent = CopyOnWriteArrayList<String>()
        val reading = CoroutineScope(Dispatchers.Unconfined).launch { topic.collect { sent += it.data } }
        click(activity, "Remove")
        idleUntil(frame) { "\"error\"" in topic.value.data || "Recipe removed" in topic.value.data }
        reading.cancel()
        assertTrue(sent.toString(), sent.none { "Recipe removed" in it } && "Something went wrong. Please try again." in topic.value.data && "\"error\"" in topic.value.data)
        // The dialog is freed (its Remove enabled again); the server is back: Remove sends the delete again.
        val remove = "delete_recipe_confirmation_alert_confirm_button_tag"
        val freed = { semanticsNodes(*windows(activity)).any { it.config.getOrNull(SemanticsProperties.TestTag) == remove && SemanticsProperties.Disabled !in it.config } }
        idleUntil(frame, freed)
        assertTrue(texts(activity).toString(), freed())
        server.broughtBack { back ->
            click(activity, "Remove")
            val deleted = "DELETE /mg/de-AT/recipe-planning/my-week/$today/r1?mealTime=breakfast"
            idleUntil(frame) { deleted in back.requests }
            assertTrue(back.requests.toString(), deleted in back.requests)
        }
    }

    /** After the device's zone changed, a recipe is removed in the new zone, as the day plan is asked in it (the repository kept the zone it was built in). */
    @Test
    fun aRecipeIsRemovedInTheDevicesCurrentZone() {
        val saved = TimeZone.getDefault()
        try {
            openFromTheDemoIn("Europe/Vienna")
            val activity = openFromTheDemoIn("America/New_York")
            val deleted = "DELETE /mg/de-AT/recipe-planning/my-week/${LocalDate.now()}/r1?mealTime=breakfast"
            removeTheFirstMeal(activity, deleted)
            assertEquals(listOf("America/New_York"), server.requestHeaders[server.requests.indexOf(deleted)]["Time-zone"])
        } finally {
            TimeZone.setDefault(saved)
        }
    }

    /** Shown again a day later (left open overnight), the route starts at the new today's plan (it kept yesterday's as Today). */
    @Test
    fun aDayPassedWhileTheRouteWasAwayStartsAtTheNewToday() {
        // Shown the evening before (UTC-12), then shown again one day later (UTC+12, 24 hours ahead).
        inTheZone(TimeZone.getTimeZone("Etc/GMT+12")) {
            val day = LocalDate.now()
            server.put("/mg/de-AT/today/$day", """{"date":"$day","mealPlan":{"breakfast":[{"goalScore":"green","imageUrl":null,"recipeId":"r1","title":"Porridge"}]}}""")
            server.put("/mg/de-AT/today/${day.plusDays(1)}", """{"date":"${day.plusDays(1)}","mealPlan":{"breakfast":[{"goalScore":"green","imageUrl":null,"recipeId":"r2","title":"Pancakes"}]}}""")
            val activity = open()
            // Each day is shown as today, the first one before UTC's day until noon UTC, the second after it from then.
            val before = awaitText(activity, "Porridge")
            assertTrue(before.toString(), before.any { it.startsWith("Today, ") })
            host!!.pause().stop()
            TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT-12"))
            host!!.restart().start().resume()
            val shown = awaitText(activity, "Pancakes")
            assertTrue(shown.toString(), "Pancakes" in shown && "Porridge" !in shown && shown.any { it.startsWith("Today, ") })
        }
    }

    /** A meal the server gives an id of its own opens its menu too (the menu reports that id), and Remove deletes it from its meal time, lunch or dinner. */
    @Test
    fun aMealWithItsOwnIdOpensItsMenu() {
        for ((time, recipe) in listOf("lunch" to "r2", "dinner" to "r3")) {
            host?.pause()?.stop()?.destroy()
            server.put("/mg/de-AT/today/$today", """{"date":"$today","mealPlan":{
                    "$time":[{"goalScore":"green","imageUrl":null,"recipeId":"$recipe","mealId":"m$recipe","title":"Salad"}]}}""")
            val activity = open()
            awaitText(activity, "Salad")
            val deleted = "DELETE /mg/de-AT/recipe-planning/my-week/$today/$recipe?mealTime=$time"
            removeTheFirstMeal(activity, deleted)
            assertTrue(server.requests.toString(), deleted in server.requests)
        }
    }

    // A tracked meal deleted from today's meal history stays deleted when Today is opened again (the day plan brought it back);
    // the other one stays.
    @Test
    fun aTrackedMealDeletedFromTheHistoryStaysDeleted() {
        server.put("/mg/de-AT/today/$today", """{"date":"$today","mealPlan":{},"trackedMeals":[{"source":"logged_recipe",
                "mealAnalysisId":"a2","title":"Bean salad","goalScore":"green"},{"source":"logged_recipe",
                "mealAnalysisId":"a1","title":"Lentil soup","goalScore":"green"}]}""")
        fun openTheHistory() = open().also { awaitText(it, "Meal plan"); click(it, "tactics_history_button_tag"); awaitText(it, "All meals") }
        val activity = openTheHistory()
        click(activity, "meal_item_delete_tag")
        awaitText(activity, "Remove meal?")
        click(activity, "Remove")
        idleUntil(frame) { server.requests.any { it.startsWith("DELETE ") && it.endsWith("/a1") } }
        host?.pause()?.stop()?.destroy()
        val again = openTheHistory()
        assertFalse(awaitText(again, "Bean salad").toString(), "Lentil soup" in texts(again))
    }

    // Remove tapped twice in the confirmation before the server answers sends the delete once (the dialog's lock was never set).
    @Test
    fun removeTappedTwiceDeletesOnce() {
        val activity = open()
        awaitText(activity, "Porridge")
        openTheRemoval(activity)
        val remove = semanticsNodes(*windows(activity)).clickable("Remove")
        remove.click()
        remove.click()
        val deleted = "DELETE /mg/de-AT/recipe-planning/my-week/$today/r1?mealTime=breakfast"
        awaitTheLastRequestAfter(deleted)
        assertEquals(server.requests.toString(), 1, server.requests.count { it == deleted })
    }

    // A suggestion's Choose tapped again before the server answers adds it to my week once; the other's is held meanwhile.
    @Test
    fun aSuggestionChosenTwiceQuicklyIsPostedOnce() {
        server.put("/mg/de-AT/today/$today", """{"date":"$today","mainMeals":["lunch"],"mealPlan":{},
                "mealSuggestions":[{"flexOptionId":"f3","goalScore":"green","imageUrl":null,"mealTimes":["lunch"],"recipeId":"r4","title":"Soup"},
                {"flexOptionId":"f1","goalScore":"green","imageUrl":null,"mealTimes":["lunch"],"recipeId":"r2","title":"Salad"},
                {"flexOptionId":"f2","goalScore":"green","imageUrl":null,"mealTimes":["dinner"],"recipeId":"r3","title":"Stew"}]}""")
        val activity = open()
        // Lunch offers only its own suggestions.
        assertTrue(awaitText(activity, "Choose").toString(), "Salad" in texts(activity) && "Stew" !in texts(activity))
        val choose = semanticsNodes(*windows(activity)).clickable("Choose")
        val release = CountDownLatch(1).also { server.holds["/mg/de-AT/flex-plan/flex-options/f1/my-week"] = it }
        choose.click()
        choose.click()
        val chooses = { semanticsNodes(*windows(activity)).filter { SemanticsActions.OnClick in it.config && "Choose" in it.tree().texts() } }
        idleUntil(frame) { chooses().all { SemanticsProperties.Disabled in it.config } }
        assertTrue(chooses().isNotEmpty() && chooses().all { SemanticsProperties.Disabled in it.config })
        release.countDown()

        val posted = "POST /mg/de-AT/flex-plan/flex-options/f1/my-week"
        awaitTheLastRequestAfter(posted)
        assertEquals(server.requests.toString(), 1, server.requests.count { it == posted })
        // The plan's reload holds it as a planned meal (the server's day plan got none).
        assertTrue(texts(activity).toString(), semanticsNodes(*windows(activity)).any { it.config.getOrNull(SemanticsProperties.TestTag) == "meal_item_tag" })
    }

    /**
     * The recipe's menu moves it to another meal time of the day: Save sends the move to the server, once when tapped
     * twice before the server answers (the sheet's lock was never set).
     */
    @Test
    fun aRecipeMovesToAnotherMealTime() {
        val activity = open()
        awaitText(activity, "Porridge")
        pickLunch(activity)
        // Another meal time than the recipe's enables Save.
        val save = semanticsNodes(*windows(activity)).clickable("Save")
        assertFalse(SemanticsProperties.Disabled in save.config)
        save.click()
        save.click()

        val moved = "PATCH /mg/de-AT/recipe-planning/my-week/$today/r1"
        awaitTheLastRequestAfter(moved)
        assertEquals(server.requests.toString(), 1, server.requests.count { it == moved })
        val sent = URL(server.baseUrl + "/mg/de-AT/recipe-planning/my-week/$today/r1").readText()
        assertTrue(sent, "\"targetMealTime\":\"lunch\"" in sent)
        // The day plan's reload holds it at lunch (the server's day plan kept it at breakfast).
        idleUntil(frame) { "Breakfast" !in texts(activity) }
        val shown = texts(activity)
        assertTrue(shown.toString(), "Breakfast" !in shown && shown.indexOf("Porridge") > shown.indexOf("Lunch") && "Lunch" in shown)
    }

    // A move the server cannot take (no connection) sends the error toast and never "Recipe moved", up to its last toast,
    // and frees the sheet.
    @Test
    fun aMoveTheServerCannotTakeSendsTheErrorToast() {
        val activity = open()
        awaitText(activity, "Porridge")
        pickLunch(activity)
        server.stop()
        click(activity, "Save")
        val topic = messages
        val sent = mutableSetOf<String>()
        val settled = System.currentTimeMillis() + 3000
        idleUntil(frame) { sent += topic.value.data; System.currentTimeMillis() > settled }
        assertTrue(sent.toString(), sent.none { "Recipe moved" in it } && "\"error\"" in topic.value.data)
        // The sheet is freed: Save shows again, not its spinner.
        assertTrue(texts(activity).toString(), "Save" in texts(activity))
    }

    /** Move to another day west of UTC sends the day picked in the date picker (it sent the day before), the meal time kept. */
    @Test
    fun aRecipeMovesToThePickedDayWestOfUtc() {
        val saved = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        try {
            val localToday = LocalDate.now()
            server.put("/mg/de-AT/today/$localToday", """{"date":"$localToday","mealPlan":{"breakfast":[{"goalScore":"green","imageUrl":null,"recipeId":"r1","title":"Porridge"}]}}""")
            val activity = open()
            awaitText(activity, "Porridge")
            clickLastInside(activity, "meal_item_tag")
            awaitText(activity, "Move to another day")
            click(activity, "Move to another day")
            val picked = if (localToday.dayOfMonth < 28) localToday.plusDays(1) else localToday.minusDays(1)
            val day = DateTimeFormatter.ofPattern("EEEE, MMMM d, yyyy", Locale.US).format(picked)
            awaitText(activity, day)
            click(activity, day)
            runFrames(10)
            click(activity, "Save")
            idleUntil(frame) { "targetPlannedDay" in URL(server.baseUrl + "/mg/de-AT/recipe-planning/my-week/$localToday/r1").readText() }
            val sent = URL(server.baseUrl + "/mg/de-AT/recipe-planning/my-week/$localToday/r1").readText()
            // The recipe keeps its breakfast slot on the new day.
            assertEquals("{\"recipeSource\":\"garrorio\",\"sourceMealTime\":\"breakfast\",\"targetMealTime\":\"breakfast\",\"targetPlannedDay\":\"$picked\"}", sent)
            // The toast names the day as the app's dates read, not as sent ("Recipe moved to 2026-12-18").
            val topic = messages
            idleUntil(frame) { "Recipe moved to" in topic.value.data }
            assertTrue(topic.value.data, "Recipe moved to ${DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.US).format(picked)}" in topic.value.data)
            // The date picker's and the menu's windows are gone.
            awaitOnlyItsWindow(activity)
        } finally {
            TimeZone.setDefault(saved)
        }
    }
}
