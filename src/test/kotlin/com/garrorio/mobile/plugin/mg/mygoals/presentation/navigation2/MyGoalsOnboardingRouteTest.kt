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

// The My goals onboarding route opens in the plugin host on the program's onboarding the server stores,
// and its answers go back to the server.
@RunWith(RobolectricTestRunner::class)
class MyGoalsOnboardingRouteTest {

    private val server = StandInServer().start()

    @Before
    fun pointTheAppAtTheServer() {
        // The loading shimmer asks for a frame on every frame: frames come only as the clock moves.
        ShadowChoreographer.setPaused(true)
        // The manifest's compose resources provider, which Robolectric does not start by itself.
        Robolectric.setupContentProvider(AndroidContextProvider::class.java, "com.garrorio.evromex.resources.AndroidContextProvider")
        loadKoinModules(module {
            single<LocalizationService> {
                object : LocalizationService {
                    override fun localization() = MutableStateFlow<Localization?>(Localization("AT", "de-AT"))
                }
            }
        })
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

    private fun put(path: String, json: String) {
        val connection = URL(server.baseUrl + path).openConnection() as HttpURLConnection
        connection.requestMethod = "PUT"
        connection.doOutput = true
        connection.outputStream.use { it.write(json.toByteArray()) }
        check(connection.responseCode == 200)
    }

    /** The host intent the app builds for a My goals route. */
    private fun open(route: a_plugin.Route3): PluginHostActivity {
        val intent = PluginHostActivity.createIntent(RuntimeEnvironment.getApplication(), "mygoals", false)
            .putExtra("mg_route_key", route.routeKey.route)
            .putExtra("mg_route_json", MyGoalsRouteCollection.encode(route))
        val opened = Robolectric.buildActivity(PluginHostActivity::class.java, intent).setup()
        host = opened
        return opened.get()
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

    // The pending layout is run before the tree is read, as in the programs route test.
    private fun texts(activity: PluginHostActivity) =
        windows(activity).flatMap { roots(it) }.flatMap { it.measureAndLayoutForTest(); nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Runs the click of the innermost clickable node that holds [text] (in itself or below it). */
    private fun click(activity: PluginHostActivity, text: String) {
        val all = windows(activity).flatMap { roots(it) }.flatMap { it.measureAndLayoutForTest(); nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
        val node = all.filter { SemanticsActions.OnClick in it.config }
            .last { clickable -> nodes(clickable).any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } || n.config.getOrNull(SemanticsProperties.TestTag) == text } }
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun awaitText(activity: PluginHostActivity, text: String): List<String> {
        val deadline = System.currentTimeMillis() + 10_000
        var shown = texts(activity)
        while (shown.none { text in it } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
            shown = texts(activity)
        }
        return shown
    }

    @Test
    fun theOnboardingRouteAsksTheServersQuestionAndPostsTheAnswer() {
        put("/mg/de-AT/programs/p1/onboarding", """{"id":"p1","chapters":[{"id":"onboardingGoal","title":"Your goal",
            |"headline":"Let's find your goal","tagline":"A few questions first","infoText":"About your goal",
            |"questions":[{"id":"q1","questionText":"How often do you cook?","answerOptions":[{"type":"ChoiceAnswer",
            |"id":"a1","title":"Pick one","minSelection":1,"maxSelection":1,"choices":[{"type":"TextChoice","id":"daily","value":"Every day"},
            |{"type":"TextChoice","id":"weekly","value":"Once a week"}]}]}]}]}""".trimMargin())
        val activity = open(MyGoalsOnboardingRoute(programId = "p1"))
        // The chapter's intro first, then its one question.
        assertTrue(awaitText(activity, "Let's find your goal").toString(), "Let's find your goal" in texts(activity))
        click(activity, "onboarding_continue_button_tag")
        assertTrue(awaitText(activity, "Every day").toString(), "How often do you cook?" in texts(activity))
        click(activity, "Once a week")
        shadowOf(Looper.getMainLooper()).idle()
        click(activity, "onboarding_continue_button_tag")
        // The last answer is posted, the program activated, and the success page shown.
        val shown = awaitText(activity, "All set!")
        assertTrue(server.requests.toString(), server.requests.contains("POST /mg/de-AT/programs/p1/onboarding"))
        assertTrue(shown.toString(), "All set!" in shown)
        val stored = URL(server.baseUrl + "/mg/de-AT/programs/p1/onboarding").readText()
        assertTrue(stored, "\"isAnswered\":true" in stored && "\"userProvidedValues\":[\"weekly\"]" in stored)
    }
}
