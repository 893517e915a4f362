package com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2

import a_plugin.EnvironmentStateStore
import android.os.Looper
import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.evromex.android.awaitText
import com.evromex.android.broughtBack
import com.evromex.android.click
import com.evromex.android.disabled
import com.evromex.android.clickable
import com.evromex.android.foundation.presentation.plugin.PluginHostActivity
import com.evromex.android.frame
import com.evromex.android.idleUntil
import com.evromex.android.put
import com.evromex.android.runFrames
import com.evromex.android.semanticsNodes
import com.evromex.android.storeLocalization
import com.evromex.android.texts
import com.evromex.android.tree
import com.evromex.android.windows
import com.evromex.android.storeSession
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.After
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
import java.util.concurrent.CountDownLatch

// A module's knowledge nugget opens from its details: its pages, a quiz answered and checked, and
// finishing posts the progress; a nugget's link for one the server does not hold shows the error,
// whose button closes the plugin.
@RunWith(RobolectricTestRunner::class)
class MyGoalsKnowledgeNuggetRouteTest {

    private val server = StandInServer().start()
    private var host: ActivityController<PluginHostActivity>? = null

    @Before
    fun pointTheAppAtTheServer() {
        // The loading indicator asks for a frame on every frame: frames come only as the clock moves.
        ShadowChoreographer.setPaused(true)
        Robolectric.setupContentProvider(AndroidContextProvider::class.java, "com.garrorio.evromex.resources.AndroidContextProvider")
        storeLocalization("AT", "de-AT")
        storeSession()
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
    }

    @After
    fun stop() {
        host?.pause()?.stop()?.destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        server.stop()
    }

    private fun open(link: String): PluginHostActivity {
        val route = MyGoalsRouter.resolve(link)!!.route
        val intent = PluginHostActivity.createIntent(RuntimeEnvironment.getApplication(), "mygoals", false)
            .putExtra("mg_route_key", route.routeKey.route)
            .putExtra("mg_route_json", MyGoalsRouteCollection.encode(route))
        host = Robolectric.buildActivity(PluginHostActivity::class.java, intent).setup()
        return host!!.get()
    }

    /** Stores an overview whose active phase holds the module "Basics" with the nugget "Why vegetables" of [pages]. */
    private fun putNugget(pages: String) = server.put("/mg/de-AT/overview", """{"activeProgram":{"id":"p1","title":"Fit in spring",
        |"programStatus":"active","phases":[{"id":"ph1","title":"Kick-off week","phaseStatus":"active","modules":[{"id":"m1",
        |"title":"Basics","minutesToComplete":4,"status":"started","knowledgeNuggets":[{"id":"n1","title":"Why vegetables",
        |"minutesToComplete":4,"status":"not_started","pages":$pages}]}]}]}}""".trimMargin())

    /** Opens the nugget "Why vegetables" as a user does: the overview, its module "Basics", the nugget. */
    private fun openTheNugget(): PluginHostActivity {
        val activity = open("com.garrorio.evromex://mg/overview")
        awaitText(activity, "Basics")
        click(activity, "Basics")
        awaitText(activity, "Why vegetables")
        click(activity, "Why vegetables")
        return activity
    }

    /** Moves on to the nugget's second page through the progress bar's second segment. */
    private fun toTheSecondPage(activity: PluginHostActivity) {
        val bar = semanticsNodes(*windows(activity))
            .first { it.config.getOrNull(SemanticsProperties.TestTag) == "knowledge_nugget_progress_bar_test_tag" }
        bar.tree().filter { SemanticsActions.OnClick in it.config }[1].click()
    }

    /** A content page with no text. */
    private fun contentPage(id: String, title: String) = """{"type":"ContentPage","id":"$id","title":"$title","image":null,
        |"status":"not_visited","description":{"nodeType":"document","data":{},"content":[]}}""".trimMargin()

    @Test
    fun theIntroPhasesLearnMoreOpensTheFirstModulesFirstNugget() {
        putNugget("[${contentPage("pg1", "Vegetables keep you full")}]")
        val activity = open("com.garrorio.evromex://mg/overview")
        awaitText(activity, "Learn more")
        click(activity, "Learn more")

        assertTrue("Vegetables keep you full" in awaitText(activity, "Vegetables keep you full"))
    }

    @Test
    fun theNuggetsPagesShowTheQuizIsCheckedAndFinishingPostsTheProgress() {
        // The overview's module holds the nugget with its pages.
        val pages = """[{"type":"ContentPage","id":"pg1","title":"Vegetables keep you full","image":null,"status":"not_visited",
            |"description":{"nodeType":"document","data":{},"content":[{"nodeType":"paragraph","data":{},"content":[
            |{"nodeType":"text","value":"Their fibre fills you up.","marks":[],"data":{}}]}]}},
            |{"type":"Quiz","id":"q1","question":"Which ones are vegetables?","status":"not_finished_successfully","hint":null,
            |"image":null,"minSelection":1,"maxSelection":2,"answerOptions":[{"answer":"Carrot","correctAnswer":true,"explanation":null},
            |{"answer":"Leek","correctAnswer":true,"explanation":null},{"answer":"Apple","correctAnswer":false,"explanation":null}]}]""".trimMargin()
        putNugget(pages)
        val activity = openTheNugget()

        val first = awaitText(activity, "Vegetables keep you full")
        assertTrue(first.toString(), "Their fibre fills you up." in first)

        // The progress bar's second segment moves on to the quiz.
        toTheSecondPage(activity)
        awaitText(activity, "Which ones are vegetables?")
        // The quiz shows while the pager still moves; the page is the current one once it settles.
        runFrames(20)
        assertTrue(disabled(activity, "Submit"))
        click(activity, "Apple")
        runFrames(5)
        click(activity, "Carrot")
        runFrames(5)
        // With as many answers as the quiz takes, a picked one can still be taken back.
        val picked = semanticsNodes(*windows(activity)).clickable("Apple")
        assertTrue(SemanticsProperties.Disabled !in picked.config)
        click(activity, "Submit")
        val checked = awaitText(activity, "Incorrect")
        assertTrue(checked.toString(), "Incorrect" in checked)

        click(activity, "Submit")
        awaitText(activity, "Well done!")
        click(activity, "Done")
        // Finishing posts the progress and returns to the module's details with the toast.
        awaitText(activity, "Knowledge nugget completed")
        assertTrue(server.requests.toString(), server.requests.contains("POST /mg/de-AT/programs/p1"))
        // On a loaded machine the pages leave a few frames after the toast shows.
        idleUntil(frame) { "Vegetables keep you full" !in texts(activity) }
        val shown = texts(activity)
        assertTrue(shown.toString(), "Knowledge nugget completed" in shown && "Vegetables keep you full" !in shown)
        // The server keeps the progress: the reloaded module is completed, its nugget marked done (both read back as before).
        idleUntil(frame) { "Completed" in texts(activity) }
        assertTrue(texts(activity).toString(), "Completed" in texts(activity) && semanticsNodes(*windows(activity))
            .any { it.config.getOrNull(SemanticsProperties.TestTag) == "knowledge_nugget_completed_icon_tag" })
        // The quiz went as a quiz: the server holds it finished (as a content page it was only visited).
        val stored = URL(server.baseUrl + "/mg/de-AT/overview").readText()
        assertTrue(stored, Regex(""""id":"q1"[^{]*"status":"finished_successfully"""").containsMatchIn(stored))
    }

    @Test
    fun aSwipePastTheAnsweredQuizStaysOnTheNextPage() {
        // A swipe past the quiz once it is checked stays on the next page (it was sent back to the quiz).
        val quiz = """{"type":"Quiz","id":"q1","question":"Which ones are vegetables?","status":"not_finished_successfully",
            |"hint":null,"image":null,"minSelection":1,"maxSelection":1,"answerOptions":[{"answer":"Carrot","correctAnswer":true,
            |"explanation":null},{"answer":"Apple","correctAnswer":false,"explanation":null}]}""".trimMargin()
        putNugget("[${contentPage("pg1", "Vegetables keep you full")},$quiz,${contentPage("pg2", "Fruit counts too")}]")
        val activity = openTheNugget()
        awaitText(activity, "Vegetables keep you full")
        toTheSecondPage(activity)
        awaitText(activity, "Which ones are vegetables?")
        runFrames(20)
        click(activity, "Carrot")
        runFrames(5)
        click(activity, "Submit")
        awaitText(activity, "Correct")

        semanticsNodes(*windows(activity)).first { SemanticsActions.PageRight in it.config }
            .config[SemanticsActions.PageRight].action!!.invoke()
        runFrames(40)
        val shown = texts(activity)
        assertTrue(shown.toString(), "Fruit counts too" in shown && "Which ones are vegetables?" !in shown)
    }

    @Test
    fun aCheckedQuizKeepsItsResultWhenAnotherAnswerIsTapped() {
        // Another answer tapped once the quiz is checked changes nothing (it took the tap and the quiz was unchecked).
        putNugget("""[${contentPage("pg1", "Vegetables keep you full")},{"type":"Quiz","id":"q1","question":"Which ones are vegetables?",
            |"status":"not_finished_successfully","hint":null,"image":null,"minSelection":1,"maxSelection":1,"answerOptions":[
            |{"answer":"Carrot","correctAnswer":true,"explanation":null},{"answer":"Apple","correctAnswer":false,"explanation":null}]}]""".trimMargin())
        val activity = openTheNugget()
        awaitText(activity, "Vegetables keep you full")
        toTheSecondPage(activity)
        awaitText(activity, "Which ones are vegetables?")
        runFrames(20)
        click(activity, "Carrot")
        runFrames(5)
        click(activity, "Submit")
        awaitText(activity, "Correct")
        click(activity, "Apple")
        runFrames(10)
        val shown = texts(activity)
        assertTrue(shown.toString(), "Correct" in shown && "Incorrect" !in shown)
    }

    @Test
    fun aNuggetOpenedWhileTheOverviewLoadsWaitsForIt() {
        // A module's link shows the server's module while the overview still loads; its nugget opened meanwhile waits
        // for the overview (it asked the server for the nugget of a program "m1" and showed "Something went wrong.").
        val pages = "[${contentPage("pg1", "Vegetables keep you full")}]"
        putNugget(pages)
        server.put("/mg/de-AT/programs/p1/modules/m1", """{"id":"m1","title":"Basics","minutesToComplete":4,"markets":["AT"],
            |"status":"started","knowledgeNuggets":[{"id":"n1","title":"Why vegetables","minutesToComplete":4,
            |"status":"not_started","pages":$pages}]}""".trimMargin())
        val overviewAnswered = CountDownLatch(1)
        server.holds["/mg/de-AT/overview"] = overviewAnswered
        val activity = open("com.garrorio.evromex://mg/module/p1/m1")
        awaitText(activity, "Why vegetables")
        click(activity, "Why vegetables")
        runFrames(40, pauseMillis = 20)
        val waiting = texts(activity)
        overviewAnswered.countDown()

        val shown = awaitText(activity, "Vegetables keep you full")
        assertTrue(waiting.toString(), "Something went wrong. Please try again." !in waiting)
        assertTrue(shown.toString(), "Vegetables keep you full" in shown)
    }

    @Test
    fun aNuggetKeepsItsPageWhenTheOverviewReloads() {
        // A module's link opened while a nugget is read reloads the overview; the nugget keeps the page it is on (the
        // reload's answer built it again from its first page).
        putNugget("[${contentPage("pg1", "Vegetables keep you full")},${contentPage("pg2", "Fruit counts too")}]")
        val activity = openTheNugget()
        awaitText(activity, "Vegetables keep you full")
        toTheSecondPage(activity)
        awaitText(activity, "Fruit counts too")
        runFrames(20)

        val reading = host
        val reloadAnswered = CountDownLatch(1)
        server.holds["/mg/de-AT/overview"] = reloadAnswered
        val loads = server.requests.count { it == "GET /mg/de-AT/overview" }
        open("com.garrorio.evromex://mg/module/p1/m1")
        idleUntil(frame) { server.requests.count { it == "GET /mg/de-AT/overview" } > loads }
        runFrames(5)
        reloadAnswered.countDown()
        runFrames(40, pauseMillis = 20)
        host!!.pause().stop().destroy()
        host = reading
        runFrames(5)
        val shown = texts(activity)
        assertTrue(shown.toString(), "Fruit counts too" in shown && "Vegetables keep you full" !in shown)
    }

    @Test
    fun aProgressAfterAFailedOverviewReloadIsPostedToItsProgram() {
        // A module's link opened while a nugget is read, with the server gone, fails to reload the overview; once the
        // server is back, closing posts the progress to the nugget's program (it said "Program not found for this module.").
        putNugget("[${contentPage("pg1", "Vegetables keep you full")},${contentPage("pg2", "Fruit counts too")}]")
        val activity = openTheNugget()
        awaitText(activity, "Vegetables keep you full")
        toTheSecondPage(activity)
        awaitText(activity, "Fruit counts too")
        runFrames(20)

        val reading = host
        server.stop()
        open("com.garrorio.evromex://mg/module/p1/m1")
        runFrames(40, pauseMillis = 20)
        host!!.pause().stop().destroy()
        host = reading
        server.broughtBack { back ->
            activity.onBackPressedDispatcher.onBackPressed()
            idleUntil(frame) { "POST /mg/de-AT/programs/p1" in back.requests || "Retry" in texts(activity) }
            assertTrue(texts(activity).toString(), "POST /mg/de-AT/programs/p1" in back.requests)
        }
    }

    // The overview may leave a nugget's pages out: the nugget is then loaded from the overview's program (it was asked
    // for under its module's id, programs/m1/..., and showed "Something went wrong.").
    @Test
    fun aNuggetTheOverviewHoldsWithoutPagesIsLoadedFromItsProgram() {
        putNugget("[]")
        server.put("/mg/de-AT/programs/p1/knowledge-nuggets/n1", """{"id":"n1","title":"Why vegetables","minutesToComplete":4,
            |"status":"not_started","pages":[${contentPage("pg1", "Vegetables keep you full")}]}""".trimMargin())
        val activity = openTheNugget()
        assertTrue("Vegetables keep you full" in awaitText(activity, "Vegetables keep you full"))
    }

    @Test
    fun aNuggetTheServerDoesNotHoldShowsTheErrorWhoseButtonCloses() {
        server.put("/mg/de-AT/overview", """{"activeProgram":{"id":"p1","title":"Fit in spring","programStatus":"active","phases":[]}}""")
        val activity = open("com.garrorio.evromex://mg/knowledge-nugget/p1/n1")
        val shown = awaitText(activity, "Something went wrong. Please try again.")
        assertTrue(shown.toString(), "Something went wrong. Please try again." in shown)
        click(activity, "Close")
        idleUntil(frame) { activity.isFinishing }
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aProgressTheServerCannotTakeOffersRetryAndDismiss() {
        putNugget("[${contentPage("pg1", "Vegetables keep you full")},${contentPage("pg2", "Fruit counts too")}]")
        val activity = openTheNugget()
        awaitText(activity, "Vegetables keep you full")
        toTheSecondPage(activity)
        awaitText(activity, "Fruit counts too")
        runFrames(20)

        // Closing posts the page left; with the server gone, the screen offers to try again.
        server.stop()
        activity.onBackPressedDispatcher.onBackPressed()
        val shown = awaitText(activity, "Retry")
        assertTrue(shown.toString(), "Retry" in shown && "Dismiss" in shown && "Fruit counts too" in shown)
        // The server is back: Retry posts the progress again and closes the nugget, back on its module.
        server.broughtBack { back ->
            click(activity, "Retry")
            idleUntil(frame) { "POST /mg/de-AT/programs/p1" in back.requests && texts(activity).let { "Fruit counts too" !in it && "Why vegetables" in it } }
            assertTrue(back.requests.toString(), "POST /mg/de-AT/programs/p1" in back.requests)
            assertTrue(texts(activity).toString(), texts(activity).let { "Fruit counts too" !in it && "Why vegetables" in it })
        }
    }

    // The system back on a nugget recreated (turned) on its second page still posts the page left: the route's back
    // bridge, registered anew once its restored stack could pop, came before the nugget's own handler and closed it
    // without the post. Animations are off (the shimmer asks for frames without end) and frames run by themselves while
    // the host is recreated (its new window is laid out only in a frame).
    @Test
    fun theSystemBackOnATurnedNuggetPostsItsProgress() {
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        Settings.Global.putFloat(resolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        try {
            putNugget("[${contentPage("pg1", "Vegetables keep you full")},${contentPage("pg2", "Fruit counts too")}]")
            toTheSecondPage(openTheNugget().also { awaitText(it, "Vegetables keep you full") })
            runFrames(20)
            ShadowChoreographer.setPaused(false)
            shadowOf(Looper.getMainLooper()).idleFor(frame)
            host!!.recreate()
            ShadowChoreographer.setPaused(true)
            val activity = host!!.get()
            awaitText(activity, "Fruit counts too")
            activity.onBackPressedDispatcher.onBackPressed()
            idleUntil(frame) { "POST /mg/de-AT/programs/p1" in server.requests }
            assertTrue(server.requests.toString(), "POST /mg/de-AT/programs/p1" in server.requests)
        } finally {
            Settings.Global.putFloat(resolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f)
        }
    }
}
