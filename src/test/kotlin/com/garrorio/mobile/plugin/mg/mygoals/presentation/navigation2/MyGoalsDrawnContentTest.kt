package com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2

import a_plugin.EnvironmentStateStore
import a_plugin.ServerConfig
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.evromex.android.awaitText
import com.evromex.android.click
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
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.models.RegenerationZone
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.models.backgroundColor
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.models.contentColor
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import standin.StandInServer
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Duration
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

// What My goals screens draw with no text to find: the flex screens' loading skeletons, the
// regeneration index's line, and the colours that tell a control's states apart.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class MyGoalsDrawnContentTest {

    private val hosts = mutableListOf<ActivityController<PluginHostActivity>>()

    @Before
    fun setUp() {
        ShadowChoreographer.setPaused(true)
        Robolectric.setupContentProvider(AndroidContextProvider::class.java, "com.garrorio.evromex.resources.AndroidContextProvider")
        storeLocalization("AT", "de-AT")
        storeSession()
    }

    @After
    fun stop() {
        hosts.forEach { it.pause().stop().destroy() }
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun open(link: String) = open(MyGoalsRouter.resolve(link)!!.route)

    private fun open(route: a_plugin.Route3): PluginHostActivity {
        val intent = PluginHostActivity.createIntent(RuntimeEnvironment.getApplication(), "mygoals", false)
            .putExtra("mg_route_key", route.routeKey.route)
            .putExtra("mg_route_json", MyGoalsRouteCollection.encode(route))
        return Robolectric.buildActivity(PluginHostActivity::class.java, intent).setup().also { hosts += it }.get()
    }

    private fun drawn(activity: Activity): Bitmap = drawn(activity.window.decorView)

    private fun drawn(root: View): Bitmap =
        Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }

    /** Runs [test] with the app pointed at a stand-in server. */
    private fun withServer(test: (StandInServer) -> Unit) {
        val server = StandInServer().start()
        try {
            runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
            test(server)
        } finally {
            server.stop()
        }
    }

    /** The pixels in [bounds], row by row. */
    private fun Bitmap.pixels(bounds: Rect): List<Int> =
        (bounds.top.toInt() until bounds.bottom.toInt()).flatMap { y ->
            (bounds.left.toInt() until bounds.right.toInt()).map { x -> getPixel(x, y) }
        }

    /** The colour most pixels in [bounds] have: a box's background. */
    private fun Bitmap.mostCommon(bounds: Rect): Int = pixels(bounds).groupingBy { it }.eachCount().maxBy { it.value }.key

    /** How many pixels in [bounds] stand far (0x80 in a channel) from the box's background: its text. */
    private fun Bitmap.textPixels(bounds: Rect, background: Int): Int = pixels(bounds).count { distance(it, background) >= 0x80 }

    /**
     * Where the first chart over two weeks draws: above its row of fourteen day labels (one-line texts of one width),
     * as wide as the row and two thirds of that high.
     */
    private fun twoWeeksChart(activity: Activity): Rect {
        val labels = twoWeeksLabels(activity).map { it.boundsInWindow }
        val left = labels.minOf { it.left }
        val right = labels.maxOf { it.right }
        val bottom = labels.first().top
        return Rect(left, bottom - (right - left) / 1.5f, right, bottom)
    }

    /** The first chart's fourteen day labels, left to right. */
    private fun twoWeeksLabels(activity: Activity) = semanticsNodes(*windows(activity)).filter { it.texts().isNotEmpty() }
        .filter { it.boundsInWindow.width > 0 }
        .groupBy { it.boundsInWindow.top to it.boundsInWindow.width }.values.filter { it.size == 14 }
        .minBy { it.first().boundsInWindow.top }.sortedBy { it.boundsInWindow.left }

    /** The largest difference of the two colours in one channel. */
    private fun distance(a: Int, b: Int) =
        maxOf(abs(Color.red(a) - Color.red(b)), abs(Color.green(a) - Color.green(b)), abs(Color.blue(a) - Color.blue(b)))

    @Test
    fun theFlexScreensShowTheirSkeletonsWhileLoading() {
        // A server that takes the connection and never answers: the screens stay loading.
        ServerSocket(0, 50, InetAddress.getLoopbackAddress()).use { silent ->
            runBlocking {
                GlobalContext.get().get<EnvironmentStateStore>()
                    .updateValue(ServerConfig.Int(baseUrl = "http://127.0.0.1:${silent.localPort}", name = "STAND_IN"))
            }
            for (link in listOf("com.garrorio.evromex://mg/flex-options", "com.garrorio.evromex://mg/flex-candidates")) {
                val activity = open(link)
                runFrames(10)
                val bitmap = drawn(activity)
                // Below the top bar the loading screen draws its skeleton, not the bare background.
                val middle = bitmap.pixels(Rect(0f, bitmap.height * 0.3f, bitmap.width.toFloat(), bitmap.height * 0.6f))
                assertTrue(link, middle.distinct().size > 1)
            }
        }
    }

    @Test
    fun theRegenerationIndexDrawsItsLineAtItsWidth() {
        withServer {
            val activity = open(MyGoalsDemoRoute)
            awaitText(activity, "Regeneration Index Demo")
            click(activity, "Regeneration Index Demo")
            awaitText(activity, "74")
            runFrames(10)

            // The first card's chart shows four scores over two weeks.
            val chart = twoWeeksChart(activity)
            val dark = drawn(activity).pixels(chart).count { Color.red(it) < 0x40 }
            // A line 2 dp wide with its dots (2 px a dp here): a few dark pixels a column, not none and not a band.
            assertTrue("$dark dark pixels in $chart, ${texts(activity)}", dark in 50 until chart.width.toInt() * 5)
            // Its fourteen days end today.
            assertEquals((13 downTo 0).map { LocalDate.now().minusDays(it.toLong()).dayOfWeek.getDisplayName(TextStyle.NARROW_STANDALONE, Locale.getDefault()) },
                twoWeeksLabels(activity).texts())
        }
    }

    @Test
    fun theMealSheetsSelectedMealTimeChipStandsOutFromTheOthers() {
        withServer { server ->
            server.put("/mg/de-AT/today/${LocalDate.now()}", """{"date":"${LocalDate.now()}","mealPlan":{"breakfast":
                [{"goalScore":"green","imageUrl":null,"recipeId":"r1","title":"Porridge"}]}}""")
            val activity = open(MyGoalsTodayDemoRoute)
            awaitText(activity, "Porridge")
            val row = semanticsNodes(*windows(activity)).first { it.config.getOrNull(SemanticsProperties.TestTag) == "meal_item_tag" }
            row.tree().drop(1).last { SemanticsActions.OnClick in it.config }.click()
            awaitText(activity, "Save")
            runFrames(10)

            // The recipe's own meal time (Breakfast) is selected: its chip's background differs clearly from Lunch's.
            val sheet = windows(activity).last { "Save" in texts(it) }
            val bitmap = drawn(sheet)
            val chips = semanticsNodes(sheet)
            val selected = bitmap.mostCommon(chips.clickable("Breakfast").boundsInWindow)
            val unselected = bitmap.mostCommon(chips.clickable("Lunch").boundsInWindow)
            assertTrue("%08x vs %08x".format(selected, unselected), distance(selected, unselected) >= 0x40)
        }
    }

    @Test
    fun theFastingWindowsTimePickerShowsTheUnselectedMinutesReadably() {
        withServer { server ->
            server.put("/mg/de-AT/overview", """{"activeProgram":{"id":"p1","title":"Fit in spring","programStatus":"active","phases":[
                |{"id":"ph1","title":"Kick-off week","phaseStatus":"active","approaches":[{"id":"a1","title":"Fasting",
                |"approachStatus":"active","tactics":[{"id":"t1","title":"Evening fast","description":"Eat early",
                |"config":{"data":[{"type":"timeWindow","from_time":"19:30","to_time":"11:30"}]}}]}]}]}}""".trimMargin())
            val activity = open("com.garrorio.evromex://mg/overview")
            awaitText(activity, "Evening fast")
            click(activity, "Evening fast")
            awaitText(activity, "Start")
            click(activity, "7:30 PM")
            awaitText(activity, "30")
            runFrames(10)

            // The hour is selected; the minutes' box (unselected) shows its digits in a colour far from its own.
            val dialog = windows(activity).last { "30" in texts(it) }
            val bitmap = drawn(dialog)
            val box = semanticsNodes(dialog).clickable("30").boundsInWindow
            val background = bitmap.mostCommon(box)
            val digits = bitmap.textPixels(box, background)
            assertTrue("%08x box, %d pixels of its digits".format(background, digits), digits > 20)
        }
    }

    @Test
    fun everyRegenerationZoneHasColoursOfItsOwn() {
        // The index card and its legend tell the zones apart by their background and content colours.
        val backgrounds = mutableSetOf<Any>()
        val contents = mutableSetOf<Any>()
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent {
            RegenerationZone.entries.forEach { backgrounds += it.backgroundColor(); contents += it.contentColor() }
        }
        shadowOf(Looper.getMainLooper()).idleFor(frame)
        controller.pause().stop().destroy()
        assertEquals(backgrounds.toString(), RegenerationZone.entries.size, backgrounds.size)
        assertEquals(contents.toString(), RegenerationZone.entries.size, contents.size)
    }

    /** Scrolls the overview to its end, where the regeneration index and weight journey cards stand. */
    private fun scrollToEnd(activity: Activity) {
        semanticsNodes(*windows(activity)).first { SemanticsActions.ScrollBy in it.config }
            .config[SemanticsActions.ScrollBy].action!!.invoke(0f, 10_000f)
        runFrames(20)
    }

    @Test
    fun theRegenerationIndexInfoShowsEachZonesRangeReadably() {
        withServer { server ->
            server.put("/mg/de-AT/overview", """{"activeProgram":{"id":"p1","title":"Fit in spring","programStatus":"active",
                |"phases":[{"id":"ph1","title":"Kick-off week","phaseStatus":"active"}]},
                |"regenerationIndex":{"state":"ready","mealsConsumedThisWeek":3,"value":74,"band":"regenerating"}}""".trimMargin())
            val activity = open("com.garrorio.evromex://mg/overview")
            awaitText(activity, "Regeneration index")
            scrollToEnd(activity)
            // The card's info button, right of its title, opens the legend.
            val title = semanticsNodes(*windows(activity)).first { "Regeneration index" in it.texts() }.boundsInWindow
            semanticsNodes(*windows(activity)).first {
                SemanticsActions.OnClick in it.config && it.boundsInWindow.left >= title.right &&
                    it.boundsInWindow.top <= title.center.y && it.boundsInWindow.bottom >= title.center.y
            }.click()
            awaitText(activity, "Your body is fully renewing.")
            runFrames(10)

            // Each zone's range label is drawn in a colour far from its zone's background; no value stands in two ranges.
            val bitmap = drawn(activity)
            for (range in listOf("0 - 30", "31 - 55", "56 - 79", "80 - 100")) {
                val box = semanticsNodes(*windows(activity)).first { range in it.texts() }.boundsInWindow
                val background = bitmap.mostCommon(box)
                val digits = bitmap.textPixels(box, background)
                assertTrue("$range: %08x background, %d pixels of its text".format(background, digits), digits > 20)
            }
        }
    }

    @Test
    fun theWeightChartsWeekBoundariesStandOutFromTheGrid() {
        withServer { server ->
            server.put("/mg/de-AT/overview", """{"activeProgram":{"id":"p1","title":"Fit in spring","programStatus":"active",
                |"phases":[{"id":"ph1","title":"Kick-off week","phaseStatus":"active"}]},
                |"weightJournal":{"currentWeight":65000,"weightGoal":60000}}""".trimMargin())
            val activity = open("com.garrorio.evromex://mg/overview")
            awaitText(activity, "Goal: 60 kg")
            scrollToEnd(activity)
            // No weights yet: the goal's 55 to 65 kg, each end already a multiple of five, get the axis a step beyond, 50 to 70.
            assertTrue(texts(activity).toString(), "50" in texts(activity) && "70" in texts(activity) && "45" !in texts(activity) && "75" !in texts(activity))

            // The chart stands above its fourteen day labels.
            val chart = twoWeeksChart(activity)
            val bitmap = drawn(activity)
            // Each column's most common colour: a vertical line's where one stands, else the background.
            val lines = (chart.left.toInt() until chart.right.toInt()).map { x -> bitmap.mostCommon(Rect(x.toFloat(), chart.top, x + 1f, chart.bottom)) }
                .filter { it != Color.WHITE }
            val grid = lines.groupingBy { it }.eachCount().maxBy { it.value }.key
            // The week boundary's line (Sunday to Monday) is drawn in a colour clearly apart from the grid's.
            assertTrue("grid %08x, lines %s".format(grid, lines.distinct().map { "%08x".format(it) }),
                lines.any { distance(it, grid) >= 0x40 })
        }
    }

    @Test
    fun theCookedMealsWeekMarksTheNextDayOnReturn() {
        // From twelve hours west of UTC to twelve east: the device's date moves on by one day.
        inTheZone(TimeZone.getTimeZone("Etc/GMT+12")) {
            withServer { server ->
                server.put("/mg/de-AT/dashboard", """{"cookedMeals":{"current":1,"goal":5,"fraction":0.2,"days":{"Mon":1}}}""")
                val activity = open("com.garrorio.evromex://mg/dashboard")
                val days = { semanticsNodes(*windows(activity)).filter { it.config.getOrNull(SemanticsProperties.TestTag) == "cooked_weekly_text_tag" } }
                idleUntil(frame) { days().size == 7 }
                // The marked day: its tile's colour, just above its label, stands apart from the others'.
                val marked = {
                    val bitmap = drawn(activity)
                    val tiles = days().map { bitmap.getPixel(it.boundsInWindow.center.x.toInt(), it.boundsInWindow.top.toInt() - 2) }
                    tiles.indexOfFirst { it != tiles.groupingBy { it }.eachCount().maxBy { it.value }.key }
                }
                // Twelve hours west the day is before UTC's until noon UTC: the week marks the device's today first.
                idleUntil(frame) { marked() == LocalDate.now().dayOfWeek.value - 1 }
                assertEquals(LocalDate.now().dayOfWeek.value - 1, marked())
                TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT-12"))
                // The screen goes to the background and comes back the next day.
                hosts.last().pause().stop()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
                hosts.last().start().resume()
                val today = LocalDate.now().dayOfWeek.value - 1
                idleUntil(frame) { marked() == today }
                assertEquals(today, marked())
            }
        }
    }
}
