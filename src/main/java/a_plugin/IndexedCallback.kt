/*
 * Packs many Compose callbacks into one function object, where kind decides what invoke does with
 * its argument and with target. Most kinds store an Int, or a height taken from LayoutCoordinates
 * or IntSize, into target, so for those kinds target must also be a MutableIntState. The remaining
 * kinds pass target and the argument on to handler functions and return their result.
 */
package a_plugin

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.composables.`ComposableSingletons$StepperListItemKt`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.ui.onContainerSizeChanged
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.ui.onQuizPageSizeChanged
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.chart.onChartSizeChanged

class IndexedCallback(
    @JvmField val target: LayoutState,
    @JvmField val kind: Int
) : (Any?) -> Any? {
    /**
     * An argument of the wrong type for its kind fails with ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Kinds 0, 17, 20 and 21 store the height of the node's measured size. Any kind not
            // listed, including a negative one, reads the argument as an IntSize and stores its
            // height.
            0 -> (target as MutableIntState).intValue = (p1 as LayoutCoordinates).size.height
            // Kinds 1, 2 and 14 to 16 forward to handlers and return what those handlers return;
            // every other kind returns Unit.
            1 -> return `ComposableSingletons$StepperListItemKt`.onStepperIndexChanged(target, p1 as Int)
            2 -> return `ComposableSingletons$StepperListItemKt`.onStepperIndexSelected(target, p1 as Int)
            3 -> (target as MutableIntState).intValue = p1 as Int
            4 -> (target as MutableIntState).intValue = p1 as Int
            5 -> (target as MutableIntState).intValue = p1 as Int
            6 -> (target as MutableIntState).intValue = p1 as Int
            7 -> (target as MutableIntState).intValue = p1 as Int
            8 -> (target as MutableIntState).intValue = p1 as Int
            9 -> (target as MutableIntState).intValue = p1 as Int
            10 -> (target as MutableIntState).intValue = p1 as Int
            11 -> (target as MutableIntState).intValue = p1 as Int
            12 -> (target as MutableIntState).intValue = p1 as Int
            13 -> (target as MutableIntState).intValue = p1 as Int
            14 -> return onContainerSizeChanged(target, p1 as IntSize)
            15 -> return onChartSizeChanged(target, p1 as IntSize)
            16 -> return onQuizPageSizeChanged(target, p1 as IntSize)
            17 -> (target as MutableIntState).intValue = (p1 as LayoutCoordinates).size.height
            18 -> (target as MutableIntState).intValue = p1 as Int
            19 -> (target as MutableIntState).intValue = p1 as Int
            20 -> (target as MutableIntState).intValue = (p1 as LayoutCoordinates).size.height
            21 -> (target as MutableIntState).intValue = (p1 as LayoutCoordinates).size.height
            else -> (target as MutableIntState).intValue = (p1 as IntSize).height
        }
        return Unit
    }
}
