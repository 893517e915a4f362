/*
 * Lays out a single child with an optional minimum width and height. measure raises the child's
 * minimum constraints to the configured values, converted by roundToPx_0680j_4 and capped at the
 * maximums, but only on axes where the parent passed a minimum of zero; it then places the child
 * at the origin. The four intrinsic queries report the child's own intrinsic size, lifted to the
 * same minimum. A NaN minimum leaves that axis untouched.
 */
package a_plugin

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.g

class MinSizeModifier(
    var minWidth: Float = DpUnits.Unspecified,
    var minHeight: Float = DpUnits.Unspecified
) : Modifier.Node(),
    LayoutMeasureModifier {
    /**
     * Example: the child reports 30 and minHeight converts to 48, so 48 is returned; unlike
     * measure, there is no cap and no zero check here.
     */
    override fun g.minIntrinsicHeight(
        measurable: IntrinsicSizeMeasurable,
        width: Int
    ) = measurable.minIntrinsicHeight(width).let { measuredHeight ->
        val minHeightInt = if (!minHeight.isNaN()) roundToPx_0680j_4(minHeight) else 0
        if (measuredHeight < minHeightInt) minHeightInt else measuredHeight
    }

    override fun MeasureScope.measure(
        measurable: LayoutMeasurable,
        constraints: LayoutConstraints
    ): LayoutMeasureResult {

        // A minimum is only applied where the incoming constraints leave it at zero
        val childConstraints = createConstraints(
            minWidth = if (!minWidth.isNaN() && constraints.minWidth == 0) {
                // Negative conversions become 0 and values beyond maxWidth are cut to it, e.g. 48
                // with maxWidth 40 gives 40, so the minimum never exceeds the maximum.
                roundToPx_0680j_4(minWidth).coerceAtLeast(0).coerceAtMost(constraints.maxWidth)
            } else constraints.minWidth,
            maxWidth = constraints.maxWidth,
            minHeight = if (!minHeight.isNaN() && constraints.minHeight == 0) {
                roundToPx_0680j_4(minHeight).coerceAtLeast(0).coerceAtMost(constraints.maxHeight)
            } else constraints.minHeight,
            maxHeight = constraints.maxHeight
        )
        val placeable = measurable.measure(childConstraints)
        return Q(placeable.width, placeable.height) {
            placeable.place(0, 0)
        }
    }

    override fun g.maxIntrinsicHeight(
        measurable: IntrinsicSizeMeasurable,
        width: Int
    ) = measurable.maxIntrinsicHeight(width).let { measuredHeight ->
        val minHeightInt = if (!minHeight.isNaN()) roundToPx_0680j_4(minHeight) else 0
        if (measuredHeight < minHeightInt) minHeightInt else measuredHeight
    }

    override fun g.minIntrinsicWidth(
        measurable: IntrinsicSizeMeasurable,
        height: Int
    ) = measurable.minIntrinsicWidth(height).let { measuredWidth ->
        val minWidthInt = if (!minWidth.isNaN()) roundToPx_0680j_4(minWidth) else 0
        if (measuredWidth < minWidthInt) minWidthInt else measuredWidth
    }

    override fun g.maxIntrinsicWidth(
        measurable: IntrinsicSizeMeasurable,
        height: Int
    ) = measurable.maxIntrinsicWidth(height).let { measuredWidth ->
        val minWidthInt = if (!minWidth.isNaN()) roundToPx_0680j_4(minWidth) else 0
        if (measuredWidth < minWidthInt) minWidthInt else measuredWidth
    }
}
