/*
 * Places one slice of measured children inside a row or column layout. For each child from
 * startIndex up to endIndex, it resolves a cross-axis alignment, turns it into a cross-axis
 * coordinate shifted by a per-line base offset, and takes the main-axis coordinate from positions.
 * The arrangement decides which of x and y each value becomes.
 */
package a_plugin

import androidx.compose.ui.layout.Placeable

class PlacementAction(
    val baseOffsets: IntArray?,
    val index: Int,
    val startIndex: Int,
    val endIndex: Int,
    val placeables: Array<Placeable?>,
    val arrangement: RowColumnMeasurePolicy,
    val availableSpace: Int,
    val layoutDirection: Density,
    val spacing: Int,
    val positions: IntArray
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        val offset: Int
        // With no base offsets every line starts at zero; otherwise index picks this line's entry,
        // so baseOffsets must hold at least index + 1 values.
        if (this.baseOffsets != null) {
            offset = this.baseOffsets[this.index]
        } else {
            offset = 0
        }
        // positions is indexed relative to the slice, e.g. child 5 with startIndex 3 reads
        // positions[2].
        for (i in this.startIndex until this.endIndex) {
            // Every slot in the range must be filled, or the !! throws.
            val placeable = this.placeables[i]!!
            val parentData = placeable.parentData
            val weightedChildData = parentData as? WeightedChildData
            // Children without their own alignment fall back to the policy's default
            val childCrossAlignment = weightedChildData?.crossAxisAlignment
                ?: (arrangement as RowColumnMeasurePolicyImpl).defaultCrossAxisAlignment
            val childSize = arrangement.crossAxisSize(placeable)
            // Despite its name, this holds the cross-axis coordinate, e.g. alignment result 10
            // plus offset 4 gives 14.
            val mainAxisPosition = childCrossAlignment.position(
                availableSpace,
                childSize,
                layoutDirection,
                placeable,
                spacing
            ) + offset
            // Horizontal puts positions on x and the aligned value on y; vertical swaps the two.
            if ((arrangement as RowColumnMeasurePolicyImpl).isHorizontal) {
                scope.place(placeable, positions[i - startIndex], mainAxisPosition)
            } else {
                scope.place(placeable, mainAxisPosition, positions[i - startIndex])
            }
        }
    }
}
