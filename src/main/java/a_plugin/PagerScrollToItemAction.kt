/*
 * Scrolls a pager to targetPage with an animation. It first stores the resolved target page in the
 * state. When the target is outside the visible range and at least three items from the first
 * visible one, it snaps near the target. It then measures the remaining distance, adds pageOffset,
 * and feeds scrollBy the frame deltas of a value animated from zero to that distance.
 */
package a_plugin

import androidx.compose.animation.core.animate
import androidx.compose.foundation.pager.LazyLayoutScrollScope
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope

internal class PagerScrollToItemAction(
    private val state: AnimatedState,
    private val targetPage: Int,
    private val pageOffset: Float,
    private val animationSpec: AnimationSpec3
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val lazyLayoutScope = LazyLayoutScrollScope(scope, state)
        state.programmaticTargetPage.update(state.resolveTargetPage(targetPage))
        val forward = targetPage > lazyLayoutScope.firstVisibleItemIndex
        val numOfItemsPerPage = lazyLayoutScope.lastVisibleItemIndex - lazyLayoutScope.firstVisibleItemIndex + 1
        // Jump close to the target first when it is far outside the visible range
        if ((forward && targetPage > lazyLayoutScope.lastVisibleItemIndex ||
                !forward && targetPage < lazyLayoutScope.firstVisibleItemIndex) &&
            abs(targetPage - lazyLayoutScope.firstVisibleItemIndex) >= 3) {
            lazyLayoutScope.snapToItem(
                index = if (forward) {
                    // Example: first visible 2, last 4 (three per page), target 10 snaps to 7,
                    // leaving three pages to animate; max keeps a forward snap from moving
                    // backward.
                    max(targetPage - numOfItemsPerPage, lazyLayoutScope.firstVisibleItemIndex)
                } else {
                    min(targetPage + numOfItemsPerPage, lazyLayoutScope.firstVisibleItemIndex)
                },
                scrollOffset = 0
            )
        }
        // Measured after any snap, so the distance reflects the new position.
        val targetPageOffsetToCurrent = lazyLayoutScope.calculateDistanceTo(targetPage, 0) +
            pageOffset
        var previousValue = 0f
        animate(
            initialValue = 0f,
            targetValue = targetPageOffsetToCurrent,
            animationSpec = animationSpec
        ) { value, _ ->
            val scrollDelta = value - previousValue
            // animate reports absolute values, so only the change since the previous frame is
            // passed to scrollBy.
            previousValue = value
            lazyLayoutScope.scrollBy(scrollDelta)
        }
    }
}
