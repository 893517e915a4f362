/*
 * Runs MvpActivity subclasses under Robolectric with a presenter built by hand. SampleScreen
 * returns SamplePresenter, which counts its bind and unbind calls, and params wires it to the
 * shared analytics holder, so the lifecycle test can read the reported screen name while resumed
 * and after stop. The action sheet test pauses the Choreographer, steps frames by hand, finds the
 * sheet's rows through Compose semantics in every window and clicks one. tearDown then undoes the
 * global state the tests touch: paused frames and the tracker registry.
 */
package com.evromex.android.foundation.presentation.mvp

import a_plugin.ActionItem
import a_plugin.ActionItemType
import a_plugin.AnalyticsTrackerHolder
import a_plugin.BasePresenter
import a_plugin.CoreEventTracker
import a_plugin.ErrorDisplay
import a_plugin.LocaleKeyValueRepository
import a_plugin.MvpPresenterParams
import a_plugin.NetworkConfiguration
import a_plugin.RepositoryNameProvider
import a_plugin.RxBroadcast
import a_plugin.ScreenTracker
import a_plugin.TrackerConfiguration
import a_plugin.TrackerManager
import a_plugin.TrackerRegistry
import android.os.Bundle
import android.widget.FrameLayout
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.evromex.android.click
import com.evromex.android.runFrames
import com.evromex.android.semanticsNodes
import com.evromex.android.windows
import com.garrorio.evromex.R
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class MvpActivityTest {

    @After
    fun tearDown() {
        // What the screen left queued (a turn of Compose's main dispatcher, a frame) runs now: the queue is
        // cleared between tests, and a dispatcher whose turn was dropped would wait in every later test.
        runFrames(10, Duration.ofMillis(100))
        // The action sheet test pauses frame delivery; it is restored here so the next test starts
        // with frames arriving.
        ShadowChoreographer.setPaused(false)
        // Tracker registry state is global, so the tracker and the default set during this test
        // are removed before the next one.
        TrackerRegistry.trackers.remove("AndroidTracker")?.shutdown()
        TrackerRegistry.defaultTracker = null
    }

    @Test
    fun theScreenBindsItsPresenterAndReportsItsScreenWhileResumed() {
        val controller = Robolectric.buildActivity(SampleScreen::class.java).setup()
        val screen = controller.get()

        // setup() runs create, start and resume, so onBind has run exactly once by now.
        assertEquals(1, screen.presenter.binds)
        // The name is the presenter's "sample_screen_%s" with the screen id "7" filled in.
        assertEquals("sample_screen_7", analytics.lastScreenName)

        // Leaving the resumed state empties the name on the shared analytics holder and unbinds
        // the presenter once.
        controller.pause().stop()
        assertEquals("", analytics.lastScreenName)
        assertEquals(1, screen.presenter.unbinds)
    }

    @Test
    fun theActionSheetShowsItsActionsAndReportsThePickedOne() {
        // The sheet's popup asks for a frame on every frame: frames come only as the clock moves.
        ShadowChoreographer.setPaused(true)
        val screen = Robolectric.buildActivity(SampleScreen::class.java).setup().get()
        var picked: Triple<ActionItem, Int, Int>? = null
        var closed = false

        // The callback keeps the item and two ints, which the assertion below reads as the picked
        // index and the item count.
        MvpActivity.showActionSheetWithDefaults(
            screen,
            actionItems = listOf(ActionItem(SampleAction.SHARE), ActionItem(SampleAction.DELETE)),
            onActionItemClick = { item, index, count -> picked = Triple(item, index, count) },
            onPostDismiss = { closed = true },
        )
        // The sheet's window composes its content once the dialog and its popup are laid out.
        runFrames(20, Duration.ofMillis(100))

        // Nodes are gathered from all of the screen's windows, since the sheet is drawn in its own
        // dialog and popup rather than in the activity's content.
        val nodes = semanticsNodes(*windows(screen))
        assertTrue(nodes.any { it.config.getOrNull(SemanticsProperties.TestTag) == "actionSheetItem_2" })
        // The tagged node need not carry the click action itself; clickable descends to the first
        // node that does.
        clickable(nodes.single { it.config.getOrNull(SemanticsProperties.TestTag) == "actionSheetItem_1" }).click()

        // Index 1 of 2 is DELETE, and its click is reported even though its enabled flag is false.
        assertEquals(Triple(ActionItem(SampleAction.DELETE), 1, 2), picked)
        assertTrue(closed)
        assertFalse(screen.sheetShown)
    }

    /**
     * Depth-first search: returns the node if it has an OnClick action, otherwise the first child
     * subtree holding one. firstNotNullOf throws when no child yields a result, and runCatching
     * turns that into null so the search moves on to the next sibling.
     */
    private fun clickable(node: SemanticsNode): SemanticsNode =
        if (node.config.getOrNull(SemanticsActions.OnClick) != null) node
        else node.children.firstNotNullOf { runCatching { clickable(it) }.getOrNull() }

    /**
     * The icon and title reuse app resources; only the enabled flag tells the two actions apart.
     */
    enum class SampleAction(override val enabled: Boolean) : ActionItemType {
        SHARE(true),
        DELETE(false);

        override fun icon() = R.drawable.ic_caret_right

        override fun title() = R.string.tmde_general_button_save
    }

    /**
     * Each counter rises only after the base class call returns, so it shows the lifecycle call
     * reached the presenter.
     */
    class SamplePresenter(params: MvpPresenterParams, view: ErrorDisplay) : BasePresenter(params, view) {
        var binds = 0
        var unbinds = 0

        override fun getDefaultMessage() = "sample_screen_%s"

        override fun onBind() {
            super.onBind()
            binds++
        }

        override fun onUnbind() {
            super.onUnbind()
            unbinds++
        }
    }

    class SampleScreen : MvpActivity() {
        /**
         * Lazy because params takes the activity itself, which must exist before the presenter can
         * be built.
         */
        val presenter by lazy { SamplePresenter(params(this), this) }

        /**
         * contentVisible comes from MvpActivity; the test reads it as whether the action sheet is
         * on screen.
         */
        val sheetShown get() = contentVisible.value

        override fun getPresenter(): BasePresenter = presenter

        override fun getScreenId() = "7"

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this))
        }
    }

    companion object {
        /** Records the screen views the presenter reports, as the analytics service would log them. */
        val analytics = object : AnalyticsTrackerHolder {
            // Overwritten by each logScreenView call; the lifecycle test reads it once after
            // resume and again after stop.
            override var lastScreenName = ""

            override fun logEvent(eventName: String, vararg parameters: Pair<String, Any?>) {}

            override fun setUserProperty(key: String, value: String) {}

            override fun recordException(s: String?, cause: Throwable) {}

            override fun logScreenView(screenName: String) {
                lastScreenName = screenName
            }
        }

        /**
         * Builds the presenter's dependencies: a ScreenTracker over a TrackerManager with test
         * network and tracker configuration, an RxBroadcast bound to the activity, repository
         * names in English, and the shared analytics holder.
         */
        fun params(activity: MvpActivity): MvpPresenterParams {
            val coreTracker = ScreenTracker(
                TrackerManager(
                    RuntimeEnvironment.getApplication(),
                    NetworkConfiguration("http://127.0.0.1:1"),
                    TrackerConfiguration("app-test"),
                ),
            )
            // Initialised before CoreEventTracker wraps it; tearDown clears the tracker registry
            // after each test.
            coreTracker.initTracker()
            return MvpPresenterParams(
                RxBroadcast(mutableListOf(), activity),
                RepositoryNameProvider(object : LocaleKeyValueRepository {
                    override fun getLanguageTag() = "en"
                }),
                analytics,
                CoreEventTracker(coreTracker),
            )
        }
    }
}
