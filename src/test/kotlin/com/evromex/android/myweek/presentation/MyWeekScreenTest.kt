package com.evromex.android.myweek.presentation

import a_plugin.RealmProvider
import a_plugin.TabAnimation
import a_plugin.ToastMessage
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.evromex.android.myweek.data.datasource.MyWeekEnhancedDayDb
import com.evromex.android.myweek.data.datasource.MyWeekEnhancedRecipeDb
import io.realm.RealmList
import java.time.Duration
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

// The My week screen through the app's Koin: the planned recipes of the coming days, and a recipe
// removed through its menu and the removal popup.
@RunWith(RobolectricTestRunner::class)
class MyWeekScreenTest {

    private val today = LocalDate.now()
    private val toasts = mutableListOf<ToastMessage>()
    private var controller: ActivityController<ComponentActivity>? = null

    // The screen is closed, with its last frames run, so that no frame of it stays pending for later tests.
    @After
    fun closeScreen() {
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun showScreen(): ActivityController<ComponentActivity> {
        val provider = GlobalContext.get().get<RealmProvider>()
        provider.realm().map { realm ->
            realm.executeTransaction {
                it.delete(MyWeekEnhancedDayDb::class.java)
                it.insertOrUpdate(MyWeekEnhancedDayDb(today.toString(), "d1", null, RealmList(
                    MyWeekEnhancedRecipeDb("r1", "Tomato soup", null, 30, "LUNCH", "GARRORIO"),
                    MyWeekEnhancedRecipeDb("r2", "Pancakes", null, 20, "DINNER", "GARRORIO"),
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

    private fun nodes(view: View): List<SemanticsNode> {
        fun root(v: View): ViewRootForTest? = v as? ViewRootForTest
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::all)
        // Compose lays changed content out when it draws, which nothing does here.
        val root = root(view)!!.also { it.measureAndLayoutForTest() }
        return all(root.semanticsOwner.unmergedRootSemanticsNode)
    }

    private fun texts(view: View) = nodes(view).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun waitUntil(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
    }

    /** Clicks the first clickable node that shows [label] as text or description. */
    private fun click(view: View, label: String) {
        fun labels(n: SemanticsNode): List<String> = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() + n.children.flatMap(::labels)
        nodes(view).first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && label in labels(n) }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun theScreenShowsTheDaysPlannedRecipesAndRemovesOneThroughItsMenu() {
        val controller = showScreen()
        val screen = controller.get().window.decorView
        waitUntil { "Tomato soup" in texts(screen) }
        assertTrue(texts(screen).toString(), texts(screen).containsAll(listOf("Today", "Tomato soup", "Pancakes")))
        assertTrue("days before today are not in the daily plan", "Yesterday's stew" !in texts(screen))

        // The first recipe's menu opens the removal popup, whose confirm button removes the recipe.
        click(screen, "More options")
        waitUntil { ShadowDialog.getLatestDialog() != null }
        val popup = ShadowDialog.getLatestDialog().window!!.decorView
        waitUntil { "Remove recipe?" in texts(popup) }
        click(popup, "Remove")
        waitUntil { "Tomato soup" !in texts(screen) }
        assertEquals(listOf("Pancakes"), texts(screen).filter { it == "Tomato soup" || it == "Pancakes" })
        assertEquals(emptyList<ToastMessage>(), toasts)
    }
}
