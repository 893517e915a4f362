package com.evromex.android.presentation.widget

import a_plugin.EnvironmentStateStore
import a_plugin.KeyValueRepository
import a_plugin.LatestRecipeWidgetMapper
import a_plugin.SectionInfo
import a_plugin.WidgetRepository
import android.app.Service
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Configuration
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.evromex.android.idleUntil
import com.evromex.android.put
import com.evromex.android.storeSession
import com.evromex.android.foundation.data.widget.latestrecipe.LatestRecipeWidgetStateValue
import com.evromex.android.presentation.widget.latestrecipe.multiple.LatestMultipleRecipesWidgetProvider
import com.evromex.android.presentation.widget.latestrecipe.multiple.LatestMultipleRecipesWidgetUpdateService
import com.evromex.android.presentation.widget.latestrecipe.reset.ResetWidgetStateService
import com.evromex.android.presentation.widget.latestrecipe.single.LatestRecipeWidgetProvider
import com.evromex.android.presentation.widget.latestrecipe.single.LatestRecipeWidgetUpdateService
import com.garrorio.evromex.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking

// The latest-recipe widgets' jobs, run as the job scheduler runs a JobIntentService's work.
@RunWith(RobolectricTestRunner::class)
class LatestRecipeWidgetTest {

    private fun runWork(service: Class<out Service>, work: Intent) {
        val built = Robolectric.buildService(service).create().get()
        service.getDeclaredMethod("onHandleWork", Intent::class.java).apply { isAccessible = true }.invoke(built, work)
    }

    private val server = StandInServer().start()

    @After
    fun tearDown() = server.stop()

    private val widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()))

    // A widget placed (its provider's update queues the work), then its update service's work run off the main
    // thread, as the job scheduler runs it; the widget's views as the app widget host shows them.
    private fun placedAndUpdated(provider: Class<out AppWidgetProvider>, service: Class<out Service>): View {
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
        val widgetId = widgets.createWidget(provider, R.layout.latest_recipe_widget_placeholder)
        // The system's one widget service: the localized context the service makes has the app's widget manager.
        val host = object : ContextWrapper(RuntimeEnvironment.getApplication()) { override fun createConfigurationContext(c: Configuration) = this }
        val built = service.getDeclaredConstructor().newInstance()
        ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java).apply { isAccessible = true }.invoke(built, host)
        val onHandleWork = service.getDeclaredMethod("onHandleWork", Intent::class.java).apply { isAccessible = true }
        val work = thread { onHandleWork.invoke(built, Intent().putExtra("appWidgetIds", intArrayOf(widgetId))) }
        idleUntil { !work.isAlive }
        return widgets.getViewFor(widgetId)
    }

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    private val latest = """{"data":[{"id":"r3","title":"Crepes","rating":4.5,"numberOfRatings":2},{"id":"r2","title":"Soup","rating":4,"numberOfRatings":1},{"id":"r1","title":"Pasta","rating":3,"numberOfRatings":1}]}"""

    // The single widget shows the newest of the server's latest recipes.
    @Test
    fun theSingleWidgetShowsTheServersLatestRecipe() {
        server.put("/search/recipes", latest)
        storeSession()
        val views = placedAndUpdated(LatestRecipeWidgetProvider::class.java, LatestRecipeWidgetUpdateService::class.java)
        assertEquals("Crepes", views.text(R.id.recipeTitle))
    }

    // The multiple widget shows its rows (two, none stored) of the server's latest recipes; the rest are hidden.
    @Test
    fun theMultipleWidgetShowsTheServersLatestRecipesInItsRows() {
        server.put("/search/recipes", latest)
        storeSession()
        val views = placedAndUpdated(LatestMultipleRecipesWidgetProvider::class.java, LatestMultipleRecipesWidgetUpdateService::class.java)
        assertEquals(listOf("Crepes", "Soup"), listOf(views.text(R.id.recipeTitle0), views.text(R.id.recipeTitle1)))
        assertEquals(View.GONE, views.findViewById<View>(R.id.recipe2)!!.visibility)
    }

    // With fewer latest recipes than its rows, the multiple widget shows them in its first rows and hides the rest.
    @Test
    fun theMultipleWidgetShowsFewerRecipesThanItsRows() {
        server.put("/search/recipes", """{"data":[{"id":"r3","title":"Crepes","rating":4.5,"numberOfRatings":2}]}""")
        storeSession()
        val views = placedAndUpdated(LatestMultipleRecipesWidgetProvider::class.java, LatestMultipleRecipesWidgetUpdateService::class.java)
        assertEquals("Crepes", views.text(R.id.recipeTitle0))
        assertEquals(View.GONE, views.findViewById<View>(R.id.recipe1)!!.visibility)
    }

    private fun states() = GlobalContext.get().get<WidgetRepository>().widgetStates()

    // A deleted widget's state is dropped; a reset one keeps its amount and shows no recipes until updated, its section too.
    @Test
    fun theResetDropsADeletedWidgetsStateAndMarksAResetOneWithoutRecipes() {
        val stored = listOf(LatestRecipeWidgetStateValue(1, true, 1), LatestRecipeWidgetStateValue(2, true, 4), LatestRecipeWidgetStateValue(3, true, 2))
        GlobalContext.get().get<KeyValueRepository>().setValue(WidgetRepository.STATES_KEY, WidgetRepository.statesAdapter.toJson(stored)).blockingAwait()

        runWork(ResetWidgetStateService::class.java, Intent().putExtra("appWidgetIds", intArrayOf(3)).putExtra("should delete state", true))
        assertEquals(stored.take(2), states())

        runWork(ResetWidgetStateService::class.java, Intent().putExtra("appWidgetIds", intArrayOf(2)))
        assertEquals(listOf(stored[0], LatestRecipeWidgetStateValue(2, false, 4)), states())
        // The widget mapper gives the reset widget's section as its state holds it.
        assertEquals(SectionInfo(2, false, 4), LatestRecipeWidgetMapper().map(states()[1]))
    }
}
