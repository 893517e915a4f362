package com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2

import a_plugin.EnvironmentStateStore
import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import com.evromex.android.aZoneWhoseDateIsNotUtcs
import com.evromex.android.awaitText
import com.evromex.android.broughtBack
import com.evromex.android.click
import com.evromex.android.clickable
import com.evromex.android.disabled
import com.evromex.android.foundation.presentation.plugin.PluginHostActivity
import com.evromex.android.frame
import com.evromex.android.idleUntil
import com.evromex.android.inTheZone
import com.evromex.android.loadsAroundAHeldFirst
import com.evromex.android.put
import com.evromex.android.runFrames
import com.evromex.android.semanticsNodes
import com.evromex.android.storeLocalization
import com.evromex.android.texts
import com.evromex.android.windows
import com.evromex.android.storeSession
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.RefreshEvent
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.RefreshEventDispatcher
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.TodayContentViewModel
import kotlinx.coroutines.cancel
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
import java.net.URL
import java.time.Duration
import java.time.LocalDate

// The My goals dashboard, flex options and onboarding routes open in the plugin host on what the
// server stores.
@RunWith(RobolectricTestRunner::class)
class MyGoalsDashboardRoutesTest {

    private val server = StandInServer().start()

    @Before
    fun pointTheAppAtTheServer() {
        // The loading shimmer asks for a frame on every frame: frames come only as the clock moves.
        ShadowChoreographer.setPaused(true)
        // The manifest's compose resources provider, which Robolectric does not start by itself.
        Robolectric.setupContentProvider(AndroidContextProvider::class.java, "com.garrorio.evromex.resources.AndroidContextProvider")
        storeLocalization("AT", "de-AT")
        storeSession()
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
    }

    private var host: ActivityController<PluginHostActivity>? = null

    @After
    fun stop() {
        host?.pause()?.stop()?.destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        server.stop()
    }

    /** Flex options holding the one suggestion "Lentil curry" (f1, recipe r1). */
    private val lentilCurry = """{"items":[{"date":"","id":"f1","imageUrl":"","listName":"suggestions_list","rank":1,
        |"recipeGoalScoreCurrentApproach":"green","recipeGoalScores":{},"recipeId":"r1","recipeTitle":"Lentil curry","status":"active"}]}""".trimMargin()

    /** The host intent the app builds for a My goals route. */
    private fun open(route: a_plugin.Route3): PluginHostActivity {
        val intent = PluginHostActivity.createIntent(RuntimeEnvironment.getApplication(), "mygoals", false)
            .putExtra("mg_route_key", route.routeKey.route)
            .putExtra("mg_route_json", MyGoalsRouteCollection.encode(route))
        val opened = Robolectric.buildActivity(PluginHostActivity::class.java, intent).setup()
        host = opened
        return opened.get()
    }

    @Test
    fun theDashboardLinkShowsTheServersDashboard() {
        server.put("/mg/de-AT/dashboard", """{"cookedMeals":{"current":3,"goal":5,"fraction":0.58,"days":{"Mon":1,"Tue":2}},
            |"goalFit":{"fraction":0.29,"fractionGoals":0.53,"meals":[{"id":"m1","name":"Lentil soup","healthinessScore":"green","image":"","recipeId":"r1"},
            |{"id":"m2","name":"Bean stew","healthinessScore":"green","image":"","recipeId":"r2"},{"id":"m3","name":"Rice bowl","healthinessScore":"green","image":"","recipeId":"r3"},
            |{"id":"m4","name":"Pea soup","healthinessScore":"green","image":"","recipeId":"r4"}]},
            |"foodBalance":{"fraction":0.57,"carbsFraction":{"currentFraction":0.57,"goalMinFraction":0.29,"goalMaxFraction":0.58},
            |"proteinFraction":{"currentFraction":0.25,"goalMinFraction":0.2,"goalMaxFraction":0.3},"fatsFraction":{"currentFraction":0.18,"goalMinFraction":0.1,"goalMaxFraction":0.2}},
            |"activeTactics":{"calorieDeficit":{"min":0,"max":1000,"value":400,"thresholds":{"low":200,"optimal":300,"high":500,"veryHigh":700}}},
            |"overallFraction":0.5}""".trimMargin())
        val route = MyGoalsRouter.resolve("com.garrorio.evromex://mg/dashboard")!!.route
        val activity = open(route)
        // The sections fill in on their own: the tactics one can come after the meals.
        awaitText(activity, "Lentil soup")
        val shown = awaitText(activity, "You are within your ideal calorie intake.")
        assertTrue(server.requests.toString(), server.requests.contains("GET /mg/de-AT/dashboard"))
        assertTrue(shown.toString(), "Lentil soup" in shown && "Great fit" in shown)
        // Only the first three of its four goal-fit meals are listed.
        assertTrue(shown.toString(), "Rice bowl" in shown && "Pea soup" !in shown)
        // The fractions read as their digits: 0.58, 0.29 and 0.57 are "58%", "29%" and "57%", the carbs' too (multiplied
        // as doubles they were 57.99.., 28.99.. and 56.99.., read "57%", "28%" and "56%").
        assertTrue(shown.toString(), "58%" in shown && "You are within your ideal calorie intake." in shown && "Goal: 300-500" in shown)
        assertTrue(shown.toString(), "29%" in shown && "57%" in shown && "28%" !in shown)
        assertTrue(shown.toString(), "Carbs 57%" in shown && "Goal: 29–58%" in shown && "Proteins 25%" in shown && "Fats 18%" in shown)
        // The cooked meals: 3 of a goal of 5, Monday's one and Tuesday's two over their days' letters.
        assertTrue(shown.toString(), "You cooked 3 meals of your goal of 5 meals this week." in shown && listOf("1", "M", "2", "T") in shown.windowed(4))
        // The goal fit's message reads its Float fraction as its digits too (100 * 0.53f is 52.999996, read "52%").
        assertTrue(shown.toString(), "53% of your meals fit your goal." in shown)
        // The top bar's title starts after the back button (only a centred title sits in the middle).
        val nodes = semanticsNodes(*windows(activity))
        val back = nodes.first { it.config.getOrNull(SemanticsProperties.TestTag) == "top_app_bar_button_tag" }.boundsInRoot
        val title = nodes.first { it.config.getOrNull(SemanticsProperties.TestTag) == "top_app_bar_title_tag" }.boundsInRoot
        assertTrue("$back $title", title.left - back.right < 16 * activity.resources.displayMetrics.density)
    }

    @Test
    fun theFlexOptionsLinkShowsTheServersOptionsAndCooksOneToday() {
        // The options are listed by their rank, not in the server's order.
        server.put("/mg/de-AT/flex-plan/flex-options", lentilCurry.replace("]}", """,{"date":"","id":"f0","imageUrl":"","listName":"suggestions_list",
            |"rank":0,"recipeGoalScoreCurrentApproach":"yellow","recipeGoalScores":{},"recipeId":"r0","recipeTitle":"Bean chili","status":"active"}]}""".trimMargin()))
        val route = MyGoalsRouter.resolve("com.garrorio.evromex://mg/flex-options")!!.route
        val activity = open(route)
        val shown = awaitText(activity, "Lentil curry")
        assertTrue(shown.toString(), "Flex options" in shown && shown.indexOf("Bean chili") in 0 until shown.indexOf("Lentil curry"))
        // Each shows its fit, the yellow score as a moderate one.
        assertTrue(shown.toString(), "Moderate fit" in shown && "Great fit" in shown)
        // The item's menu offers cooking it today, which the server is told of.
        click(activity, "flex_options_list_item_menu_tag")
        awaitText(activity, "Cook today")
        click(activity, "Cook today")
        val toast = awaitText(activity, "Added to today")
        assertTrue(server.requests.toString(), server.requests.contains("POST /mg/de-AT/flex-plan/flex-options/f1/cook-today"))
        assertTrue(toast.toString(), "Added to today" in toast)
        // It leaves the flex options; the other one stays.
        idleUntil(frame) { "Lentil curry" !in texts(activity) }
        assertTrue(texts(activity).toString(), "Lentil curry" !in texts(activity) && "Bean chili" in texts(activity))
        // Today's meal plan then holds it at lunch (the server's day plan got none).
        host?.pause()?.stop()?.destroy()
        val today = open(MyGoalsTodayDemoRoute)
        val planned = awaitText(today, "Lentil curry")
        assertTrue(planned.toString(), planned.indexOf("Lentil curry") > planned.indexOf("Lunch") && "Lunch" in planned)
    }

    // Cook today that the server cannot be told of (no connection) shows the error toast.
    @Test
    fun cookTodayThatCannotBeSentShowsTheError() {
        server.put("/mg/de-AT/flex-plan/flex-options", lentilCurry)
        val activity = open(MyGoalsRouter.resolve("com.garrorio.evromex://mg/flex-options")!!.route)
        awaitText(activity, "Lentil curry")
        click(activity, "flex_options_list_item_menu_tag")
        awaitText(activity, "Cook today")
        server.stop()
        click(activity, "Cook today")
        val shown = awaitText(activity, "Something went wrong. Please try again.")
        assertTrue(shown.toString(), "Something went wrong. Please try again." in shown && "Added to today" !in shown)
    }

    // A flex option the server cannot remove (no connection) shows the error toast, not "Removed from flex options".
    @Test
    fun aFlexOptionThatCannotBeRemovedShowsTheError() {
        server.put("/mg/de-AT/flex-plan/flex-options", lentilCurry)
        val activity = open(MyGoalsRouter.resolve("com.garrorio.evromex://mg/flex-options")!!.route)
        awaitText(activity, "Lentil curry")
        click(activity, "flex_options_list_item_menu_tag")
        awaitText(activity, "Remove")
        click(activity, "Remove")
        awaitText(activity, "Remove recipe?")
        server.stop()
        click(activity, "Remove")
        val shown = awaitText(activity, "Something went wrong. Please try again.")
        assertTrue(shown.toString(), "Something went wrong. Please try again." in shown && "Removed from flex options" !in shown)
    }

    // Recommendations the server cannot take (no connection) show the error toast.
    @Test
    fun recommendationsThatCannotBeAddedShowTheError() {
        server.put("/mg/de-AT/flex-plan/flex-options", """{"items":[]}""")
        server.put("/mg/de-AT/flex-plan/suggestions", lentilCurry)
        val activity = open(MyGoalsRouter.resolve("com.garrorio.evromex://mg/flex-options")!!.route)
        awaitText(activity, "Select recommendations")
        click(activity, "flex_options_select_recommendations_button_tag")
        awaitText(activity, "Lentil curry")
        server.stop()
        click(activity, "add_suggestions_button_tag")
        val shown = awaitText(activity, "Something went wrong. Please try again.")
        assertTrue(shown.toString(), "Something went wrong. Please try again." in shown)
    }

    // A ticked recommendation the server could not take (no connection) shows the error toast and stays ticked under
    // the enabled add button, so once the server is back it can be added (the failed post hid the lists and the button).
    @Test
    fun recommendationsThatCouldNotBeAddedCanBeAddedAgain() {
        server.put("/mg/de-AT/flex-plan/flex-options", """{"items":[]}""")
        server.put("/mg/de-AT/flex-plan/suggestions", lentilCurry.replace("suggestions_list", "breakfast"))
        val activity = open(MyGoalsRouter.resolve("com.garrorio.evromex://mg/flex-options")!!.route)
        awaitText(activity, "Select recommendations")
        click(activity, "flex_options_select_recommendations_button_tag")
        awaitText(activity, "Breakfast")
        click(activity, "recipe_card_item_checkbox_tag")
        shadowOf(Looper.getMainLooper()).idleFor(frame)
        server.stop()
        click(activity, "add_suggestions_button_tag")
        val shown = awaitText(activity, "Something went wrong. Please try again.")
        assertTrue(shown.toString(), "Lentil curry" in shown && "add_suggestions_button_tag" in semanticsNodes(*windows(activity))
            .mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) } && !disabled(activity, "add_suggestions_button_tag"))
        server.broughtBack { back ->
            click(activity, "add_suggestions_button_tag")
            idleUntil(frame) { "POST /mg/de-AT/flex-plan/flex-options" in back.requests && "Breakfast" !in texts(activity) }
            assertTrue(back.requests.toString(), "POST /mg/de-AT/flex-plan/flex-options" in back.requests && "Breakfast" !in texts(activity))
        }
    }

    // The system back on the recommendations goes back to the options, and on the options leaves the route.
    @Test
    fun theSystemBackGoesFromTheRecommendationsToTheOptionsThenLeaves() {
        server.put("/mg/de-AT/flex-plan/flex-options", """{"items":[]}""")
        server.put("/mg/de-AT/flex-plan/suggestions", lentilCurry)
        val activity = open(MyGoalsRouter.resolve("com.garrorio.evromex://mg/flex-options")!!.route)
        awaitText(activity, "Select recommendations")
        click(activity, "flex_options_select_recommendations_button_tag")
        awaitText(activity, "Lentil curry")
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil(frame) { "Lentil curry" !in texts(activity) }
        runFrames(20)
        assertTrue(texts(activity).toString(), "Select recommendations" in texts(activity) && !activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil(frame) { activity.isFinishing }
        assertTrue(activity.isFinishing)
    }

    // A dashboard that cannot be loaded (no connection to the server) shows the error.
    @Test
    fun aDashboardThatCannotBeLoadedShowsTheError() {
        server.stop()
        val activity = open(MyGoalsRouter.resolve("com.garrorio.evromex://mg/dashboard")!!.route)
        val shown = awaitText(activity, "Something went wrong. Please try again.")
        assertTrue(shown.toString(), "Something went wrong. Please try again." in shown)
    }

    // A calorie deficit of 1 of 0..1000 and carbs at 0.001 show their sections (their markers' negative padding threw).
    @Test
    fun aTinyCalorieDeficitAndCarbsFractionShowTheirSections() {
        server.put("/mg/de-AT/dashboard", """{"foodBalance":{"fraction":0.5,"carbsFraction":{"currentFraction":0.001,"goalMinFraction":0.29,
            |"goalMaxFraction":0.58}},"activeTactics":{"calorieDeficit":{"min":0,"max":1000,"value":1,
            |"thresholds":{"low":200,"optimal":300,"high":500,"veryHigh":700}}}}""".trimMargin())
        val activity = open(MyGoalsRouter.resolve("com.garrorio.evromex://mg/dashboard")!!.route)
        awaitText(activity, "Carbs 0%")
        val shown = awaitText(activity, "You are well below your ideal calorie intake.")
        assertTrue(shown.toString(), "Carbs 0%" in shown && "Goal: 300-500" in shown)
    }

    // Add to My week offers the device's own today (not the UTC day) and plans the recipe on it.
    @Test
    fun addToMyWeekPlansOnTheLocalToday() {
        inTheZone(aZoneWhoseDateIsNotUtcs()) {
            server.put("/mg/de-AT/flex-plan/flex-options", lentilCurry)
            val activity = open(MyGoalsRouter.resolve("com.garrorio.evromex://mg/flex-options")!!.route)
            awaitText(activity, "Lentil curry")
            click(activity, "flex_options_list_item_menu_tag")
            awaitText(activity, "Add to My week")
            click(activity, "Add to My week")
            awaitText(activity, "OK")
            click(activity, "OK")
            idleUntil(frame) { "plannedDay" in URL(server.baseUrl + "/mg/de-AT/flex-plan/flex-options/f1/my-week").readText() }
            val planned = URL(server.baseUrl + "/mg/de-AT/flex-plan/flex-options/f1/my-week").readText()
            assertTrue(planned, "\"plannedDay\":\"${LocalDate.now()}T00:00:00Z\"" in planned)
        }
    }

    /**
     * Opens the dashboard on one goal-fit meal (m1, "Lentil soup") and its delete button's confirmation. The server
     * gives the meal no image (its DTO's image is optional): it is listed, without a picture (the mapping threw).
     */
    private fun openTheMealRemoval(): PluginHostActivity {
        server.put("/mg/de-AT/dashboard", """{"goalFit":{"fraction":0.5,"fractionGoals":0.5,"meals":[{"id":"m1","name":"Lentil soup","healthinessScore":"green","recipeId":"r1","source":"meal_analysis"}]}}""")
        val activity = open(MyGoalsRouter.resolve("com.garrorio.evromex://mg/dashboard")!!.route)
        awaitText(activity, "Lentil soup")
        click(activity, "meal_item_delete_tag")
        awaitText(activity, "Remove meal?")
        return activity
    }

    // A goal-fit meal removed through its delete button and the confirmation is deleted on the server.
    @Test
    fun aRemovedGoalFitMealIsDeletedOnTheServer() {
        val activity = openTheMealRemoval()
        click(activity, "Remove")
        idleUntil(frame) { server.requests.any { it.startsWith("DELETE ") && it.endsWith("/m1") } }
        assertTrue(server.requests.toString(), "DELETE /mg/meal-analyses/m1" in server.requests)
        // Taken off the list, it stays off once the dashboard has reloaded (the reload brought it back).
        idleUntil(frame) { "Lentil soup" !in texts(activity) && server.requests.count { it == "GET /mg/de-AT/dashboard" } == 2 }
        runFrames(50, pauseMillis = 20)
        assertTrue(texts(activity).toString(), "Goal fit" in texts(activity) && "Lentil soup" !in texts(activity))
    }

    // A meal logged while the dashboard still loads reloads it once that load is answered, so the reload's answer is the
    // one shown last (sent beside the first load, the reload's answer could come first and be overwritten).
    @Test
    fun aReloadWhileTheDashboardLoadsGoesOutOnceItIsAnswered() {
        server.put("/mg/de-AT/dashboard", """{"goalFit":{"fraction":0.5,"fractionGoals":0.5,"meals":[{"id":"m1","name":"Lentil soup","healthinessScore":"green","recipeId":"r1","source":"meal_analysis"}]}}""")
        lateinit var activity: PluginHostActivity
        val loads = server.loadsAroundAHeldFirst("/mg/de-AT/dashboard", start = { activity = open(MyGoalsRouter.resolve("com.garrorio.evromex://mg/dashboard")!!.route) }) {
            GlobalContext.get().get<RefreshEventDispatcher>().dispatch(RefreshEvent.MealAnalysisLogged)
        }
        assertEquals(listOf(1, 2), loads)
        awaitText(activity, "Lentil soup")
    }

    // The removal's Cancel closes the confirmation and deletes nothing.
    @Test
    fun aCancelledMealRemovalDeletesNothing() {
        val activity = openTheMealRemoval()
        click(activity, "Cancel")
        idleUntil(frame) { "Remove meal?" !in texts(activity) }
        assertTrue(texts(activity).toString(), "Remove meal?" !in texts(activity) && "Lentil soup" in texts(activity))
        // Read once a later reload has come: no delete came before it.
        GlobalContext.get().get<RefreshEventDispatcher>().dispatch(RefreshEvent.MealAnalysisLogged)
        idleUntil(frame) { server.requests.count { it == "GET /mg/de-AT/dashboard" } == 2 }
        assertTrue(server.requests.toString(), server.requests.count { it == "GET /mg/de-AT/dashboard" } == 2 && server.requests.none { it.startsWith("DELETE ") })
    }

    // A goal-fit meal that cannot be deleted (no connection) shows the error.
    @Test
    fun aMealThatCannotBeDeletedShowsTheError() {
        val activity = openTheMealRemoval()
        server.stop()
        click(activity, "Remove")
        val shown = awaitText(activity, "Something went wrong. Please try again.")
        assertTrue(shown.toString(), "Something went wrong. Please try again." in shown)
    }

    // A flex option's Remove, once confirmed, removes it on the server and says so.
    @Test
    fun aRemovedFlexOptionIsRemovedOnTheServer() {
        server.put("/mg/de-AT/flex-plan/flex-options", lentilCurry)
        server.put("/mg/de-AT/today/${LocalDate.now()}", """{"date":"${LocalDate.now()}","mealPlan":{}}""")
        // The Today page, open meanwhile, reloads its day plan once the option is removed.
        val today = GlobalContext.get().get<TodayContentViewModel>()
        fun todayAsked() = server.requests.count { it.startsWith("GET /mg/de-AT/today/") }
        idleUntil(frame) { todayAsked() > 0 && today.viewState.value.pages.none { it.isLoading } }
        val asked = todayAsked()
        val activity = open(MyGoalsRouter.resolve("com.garrorio.evromex://mg/flex-options")!!.route)
        awaitText(activity, "Lentil curry")
        click(activity, "flex_options_list_item_menu_tag")
        awaitText(activity, "Remove")
        click(activity, "Remove")
        awaitText(activity, "Remove recipe?")
        click(activity, "Remove")
        val toast = awaitText(activity, "Removed from flex options")
        assertTrue(server.requests.toString(), "POST /mg/de-AT/flex-plan/flex-options/f1/removed" in server.requests)
        assertTrue(toast.toString(), "Removed from flex options" in toast)
        idleUntil(frame) { todayAsked() > asked }
        today.viewModelScope.cancel()
        assertTrue(server.requests.toString(), todayAsked() > asked)
        // Opened again, the flex options no longer hold it (it came back).
        host?.pause()?.stop()?.destroy()
        val again = open(MyGoalsRouter.resolve("com.garrorio.evromex://mg/flex-options")!!.route)
        val shown = awaitText(again, "No flex options yet")
        assertTrue(shown.toString(), "Lentil curry" !in shown)
    }

    // Recommendations added from the suggestions join the flex options, which then show them (the server's flex
    // options became the posted ids, which the app could not read).
    @Test
    fun addedRecommendationsJoinTheFlexOptions() {
        server.put("/mg/de-AT/flex-plan/flex-options", """{"items":[]}""")
        // The server lists the second by rank first: the suggestions show them by rank.
        server.put("/mg/de-AT/flex-plan/suggestions", lentilCurry.replace("[{", """[{"date":"","id":"f2","imageUrl":"","listName":"suggestions_list",
            |"rank":2,"recipeGoalScoreCurrentApproach":"green","recipeGoalScores":{},"recipeId":"r2","recipeTitle":"Bean chili","status":"active"},{""".trimMargin()))
        val activity = open(MyGoalsRouter.resolve("com.garrorio.evromex://mg/flex-options")!!.route)
        awaitText(activity, "Select recommendations")
        click(activity, "flex_options_select_recommendations_button_tag")
        awaitText(activity, "Bean chili")
        // The second one unticked is left out.
        semanticsNodes(*windows(activity)).filter { it.config.getOrNull(SemanticsProperties.TestTag) == "flex_suggestion_main_item_checkbox_tag" }[1].click()
        shadowOf(Looper.getMainLooper()).idleFor(frame)
        click(activity, "add_suggestions_button_tag")
        // Back on the flex options once the suggestions are closed and the options reloaded.
        idleUntil(frame) { server.requests.count { it == "GET /mg/de-AT/flex-plan/flex-options" } == 2 && "Recommendations" !in texts(activity) }
        val shown = awaitText(activity, "Lentil curry")
        assertTrue(server.requests.toString(), "POST /mg/de-AT/flex-plan/flex-options" in server.requests)
        assertTrue(shown.toString(), "Flex options" in shown && "No flex options yet" !in shown && "Bean chili" !in shown)
    }

    // A breakfast suggestion alone (no main ones) can be ticked and added: it joins the flex options.
    @Test
    fun aTickedBreakfastSuggestionJoinsTheFlexOptions() {
        server.put("/mg/de-AT/flex-plan/flex-options", """{"items":[]}""")
        server.put("/mg/de-AT/flex-plan/suggestions", lentilCurry.replace("suggestions_list", "breakfast"))
        val activity = open(MyGoalsRouter.resolve("com.garrorio.evromex://mg/flex-options")!!.route)
        awaitText(activity, "Select recommendations")
        click(activity, "flex_options_select_recommendations_button_tag")
        awaitText(activity, "Breakfast")
        assertTrue(disabled(activity, "add_suggestions_button_tag"))
        click(activity, "recipe_card_item_checkbox_tag")
        shadowOf(Looper.getMainLooper()).idleFor(frame)
        assertEquals(ToggleableState.On, semanticsNodes(*windows(activity)).clickable("recipe_card_item_checkbox_tag").config[SemanticsProperties.ToggleableState])
        click(activity, "add_suggestions_button_tag")
        idleUntil(frame) { server.requests.count { it == "GET /mg/de-AT/flex-plan/flex-options" } == 2 && "Breakfast" !in texts(activity) }
        assertTrue(server.requests.toString(), "POST /mg/de-AT/flex-plan/flex-options" in server.requests)
        awaitText(activity, "Lentil curry")
    }

    // No suggestions in any list: the empty state shows, without the add button.
    @Test
    fun noSuggestionsShowTheEmptyState() {
        server.put("/mg/de-AT/flex-plan/flex-options", """{"items":[]}""")
        server.put("/mg/de-AT/flex-plan/suggestions", """{"items":[]}""")
        val activity = open(MyGoalsRouter.resolve("com.garrorio.evromex://mg/flex-options")!!.route)
        awaitText(activity, "Select recommendations")
        click(activity, "flex_options_select_recommendations_button_tag")
        awaitText(activity, "No recommendations")
        assertTrue(semanticsNodes(*windows(activity)).none { it.config.getOrNull(SemanticsProperties.TestTag) == "add_suggestions_button_tag" })
    }
}
