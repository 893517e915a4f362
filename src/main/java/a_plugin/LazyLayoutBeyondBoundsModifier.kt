/*
 * Lazy-list layout node that measures its single child unchanged and answers beyond-bounds
 * queries. isBeyondBoundsEnabled resolves a direction against reverseLayout and the node's layout
 * direction, deciding whether it moves toward higher item indices. hasMoreItemsBeyondBounds first
 * checks the direction against the orientation, then compares the visible range with the matching
 * end of the list.
 */
package a_plugin

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.s

class LazyLayoutBeyondBoundsModifier(
    @JvmField var itemProvider: LazyItemProvider,
    @JvmField var state: LazyLayoutItemRange,
    @JvmField var reverseLayout: Boolean,
    @JvmField var orientation: Orientation2
) : Modifier.Node(), LayoutNodeModifier, BeyondBoundsProvider, BeyondBoundsNode {
    override fun measure(
        scope: s,
        measurable: LayoutMeasurable,
        constraints: Long
    ): LayoutResult {
        val placeable = measurable.measure(constraints)
        return s.Q(scope, placeable.c, placeable.v_2, PlacementBlock(placeable, 10))
    }

    fun hasMoreItemsBeyondBounds(
        range: LazyLayoutItemRange.Bounds,
        direction: Int
    ): Boolean {
        // Make sure the direction is compatible with the orientation.
        if (direction == BeyondBoundsDirection.ABOVE || direction == BeyondBoundsDirection.BELOW) {
            // A vertical direction on a horizontal list reports no more items instead of failing;
            // the same holds for horizontal directions on a vertical list.
            if (orientation == Orientation2.Horizontal) return false
        } else if (direction == BeyondBoundsDirection.LEFT || direction == BeyondBoundsDirection.RIGHT) {
            if (orientation == Orientation2.Vertical) return false
        } else if (direction != BeyondBoundsDirection.BEFORE && direction != BeyondBoundsDirection.AFTER) {
            // BEFORE and AFTER work for any orientation; any value outside the six known
            // directions is rejected.
            throw IllegalStateException("Lazy list does not support beyond bounds layout for " +
                "the specified direction")
        }
        // Check if there are more items beyond the given bounds.
        return if (isBeyondBoundsEnabled(direction)) {
            // Toward higher indices: with 10 items, a range ending at 8 gives 8 < 9, so more items
            // exist; a range ending at 9 gives false.
            range.end < itemProvider.itemCount - 1
        } else {
            // Toward lower indices, items remain only while the range starts after index 0.
            range.start > 0
        }
    }

    fun isBeyondBoundsEnabled(direction: Int): Boolean {
        if (direction == BeyondBoundsDirection.BEFORE) return false
        if (direction == BeyondBoundsDirection.AFTER) return true
        if (direction == BeyondBoundsDirection.ABOVE) return reverseLayout
        if (direction == BeyondBoundsDirection.BELOW) return !reverseLayout
        if (direction == BeyondBoundsDirection.LEFT) {
            // In left-to-right layout, LEFT reaches higher indices only when the list is reversed;
            // right-to-left inverts this, and RIGHT below mirrors it.
            return when (RenderUtils.layoutNodeOf(this).layoutDirection) {
                LayoutDirection.Ltr -> reverseLayout
                LayoutDirection.Rtl -> !reverseLayout
            }
        }
        if (direction == BeyondBoundsDirection.RIGHT) {
            return when (RenderUtils.layoutNodeOf(this).layoutDirection) {
                LayoutDirection.Ltr -> !reverseLayout
                LayoutDirection.Rtl -> reverseLayout
            }
        }
        throw IllegalStateException(
            "Lazy list does not support beyond bounds layout for the specified direction"
        )
    }

    companion object {
        @JvmField
        val stateHolder = LazyLayoutStateHolder()
    }
}
