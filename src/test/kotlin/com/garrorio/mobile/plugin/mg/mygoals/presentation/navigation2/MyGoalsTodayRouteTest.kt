package com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2

import a_plugin.EnvironmentStateStore
import a_plugin.Localization
import a_plugin.LocalizationService
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.evromex.android.foundation.presentation.plugin.PluginHostActivity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import standin.StandInServer
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.time.LocalDate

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
        loadKoinModules(module {
            single<LocalizationService> {
                object : LocalizationService {
                    override fun localization() = MutableStateFlow<Localization?>(Localization("AT", "de-AT"))
                }
            }
        })
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
        val connection = URL(server.baseUrl + "/mg/de-AT/today/$today").openConnection() as HttpURLConnection
        connection.requestMethod = "PUT"
        connection.doOutput = true
        connection.outputStream.use {
            it.write("""{"date":"$today","dailyCalories":{"consumedKcal":500,"plannedKcal":700,"goalKcal":1800},
                "mealPlan":{"breakfast":[{"goalScore":"green","imageUrl":null,"recipeId":"r1","title":"Porridge"}]}}""".toByteArray())
        }
        check(connection.responseCode == 200)
    }

    @After
    fun stop() {
        host?.pause()?.stop()?.destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        server.stop()
    }

    private fun roots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The activity's window and the windows it opened (sheets, dialogs). */
    @Suppress("UNCHECKED_CAST")
    private fun windows(activity: PluginHostActivity): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        return (listOf(activity.window.decorView) + views).distinct()
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun allNodes(activity: PluginHostActivity) =
        windows(activity).flatMap { roots(it) }.flatMap { it.measureAndLayoutForTest(); nodes(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun texts(activity: PluginHostActivity) =
        allNodes(activity).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Runs the click of the innermost clickable node that holds [text] (in itself or below it). */
    private fun click(activity: PluginHostActivity, text: String) {
        val node = allNodes(activity).filter { SemanticsActions.OnClick in it.config }
            .last { clickable -> nodes(clickable).any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } || n.config.getOrNull(SemanticsProperties.TestTag) == text } }
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Runs the click of the last clickable node below the node tagged [tag] (a row's trailing button). */
    private fun clickLastInside(activity: PluginHostActivity, tag: String) {
        val row = allNodes(activity).first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
        nodes(row).drop(1).last { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun await(activity: PluginHostActivity, condition: (List<String>) -> Boolean): List<String> {
        val deadline = System.currentTimeMillis() + 10_000
        var shown = texts(activity)
        while (!condition(shown) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
            shown = texts(activity)
        }
        return shown
    }

    @Test
    fun theTodayRouteShowsTheServersDayPlanAndRemovesARecipe() {
        val intent = PluginHostActivity.createIntent(RuntimeEnvironment.getApplication(), "mygoals", false)
            .putExtra("mg_route_key", MyGoalsTodayDemoRoute.routeKey.route)
            .putExtra("mg_route_json", MyGoalsRouteCollection.encode(MyGoalsTodayDemoRoute))
        val activity = Robolectric.buildActivity(PluginHostActivity::class.java, intent).setup().also { host = it }.get()

        val shown = await(activity) { "Porridge" in it }
        assertTrue(server.requests.toString(), "GET /mg/de-AT/today/$today" in server.requests)
        assertTrue(shown.toString(), "Porridge" in shown && "Daily calories" in shown && "Breakfast" in shown)

        // The recipe's menu offers removing it; the confirmation sends the delete to the server.
        clickLastInside(activity, "meal_item_tag")
        await(activity) { "Remove" in it }
        click(activity, "Remove")
        await(activity) { "Cancel" in it }
        click(activity, "Remove")
        val deleted = "DELETE /mg/de-AT/recipe-planning/my-week/$today/r1?mealTime=breakfast"
        val deadline = System.currentTimeMillis() + 10_000
        while (deleted !in server.requests && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        assertTrue(server.requests.toString(), deleted in server.requests)
    }
}
