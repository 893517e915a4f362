/*
 * Supplies the tab showcase's composable content and two click callbacks. One callback stores the
 * tapped tab's index, and the other steps the selected tab's counter. The showcase screen and each
 * demo are called with the current composer and 0 as plain arguments, so the order of calls is the
 * order on screen. Both callbacks write to Compose state, so any composable that reads that state
 * recomposes after a click.
 */
package a_plugin

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier

/** The tab navigation demo's content: the showcase screen (FSBTabNavigationActivity). */
object TabNavigationContent {
    val content: @Composable () -> Unit = { TabsDemoScreens.TabsShowcaseScreen(currentComposer, 0) }
}

/** The showcase's scaffold content: each demo of TabsDemoScreens under the one before, divided, scrolling. */
object ShowcaseLambdas {
    @JvmField
    val content: @Composable (PaddingValues) -> Unit = { padding ->
        Column(Modifier.padding(padding).verticalScroll(rememberScrollState())) {
            // The composer is read once and handed to every demo in this column.
            val composer = currentComposer
            TabsDemoScreens.InPageScrollingDemo(composer, 0)
            // A divider follows every demo except the last, so the twelve demos get eleven
            // dividers.
            TabsDemoScreens.TabsDividerDemo(composer, 0)
            TabsDemoScreens.AttachedToTopAppBarDemo(composer, 0)
            TabsDemoScreens.TabsDividerDemo(composer, 0)
            TabsDemoScreens.SwitchContentDemo(composer, 0)
            TabsDemoScreens.TabsDividerDemo(composer, 0)
            TabsDemoScreens.ChevronTrailingDemo(composer, 0)
            TabsDemoScreens.TabsDividerDemo(composer, 0)
            TabsDemoScreens.CounterTrailingInteractiveDemo(composer, 0)
            TabsDemoScreens.TabsDividerDemo(composer, 0)
            TabsDemoScreens.ChevronTrailingWhenSelectedDemo(composer, 0)
            TabsDemoScreens.TabsDividerDemo(composer, 0)
            TabsDemoScreens.DisabledTabsDemo(composer, 0)
            TabsDemoScreens.TabsDividerDemo(composer, 0)
            TabsDemoScreens.ManyTabsHorizontalScrollDemo(composer, 0)
            TabsDemoScreens.TabsDividerDemo(composer, 0)
            TabsDemoScreens.GlobalTrailingVisibilityDemo(composer, 0)
            TabsDemoScreens.TabsDividerDemo(composer, 0)
            TabsDemoScreens.TrailingVisibleOnlyWhenSelectedDemo(composer, 0)
            TabsDemoScreens.TabsDividerDemo(composer, 0)
            TabsDemoScreens.TrailingTypesDemo(composer, 0)
        }
    }
}

/** A demo's tab selection: the tapped tab's index becomes the selected one. */
class TabSelectionLambda(private val selected: MutableIntState, private val kind: Int) : (Int) -> Unit {
    /**
     * kind is not read here, and index is stored without a range check, so the caller must pass an
     * index the demo has a tab for.
     */
    override fun invoke(index: Int) {
        selected.intValue = index
    }
}

/** A counter demo's − (kinds 3 and 5) or + (4 and 6): steps the selected tab's counter by one. */
class CounterStepLambda(
    private val counters: SnapshotStateList<Int>,
    private val selected: MutableIntState,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val index = selected.intValue
        // An odd kind subtracts one and an even kind adds one: kind 3 turns a counter of 5 into 4,
        // and kind 4 turns it into 6. A negative odd kind gives -1 from the remainder and so adds
        // one. An index outside counters throws.
        counters[index] = counters[index] + if (kind % 2 == 1) -1 else 1
    }
}
