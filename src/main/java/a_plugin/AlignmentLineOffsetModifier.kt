/*
 * Layout modifier node that measures one child and adds space before and after it along one axis,
 * so that the child's alignment line lands before pixels from the leading edge and after pixels
 * from the trailing edge, as far as the constraints leave room. A HorizontalFunction2Holder line
 * makes height the growing axis; any other line makes it width. The offsets, final size and
 * placeable are handed to AlignmentOffsetPlacement together.
 */
package a_plugin

import androidx.compose.ui.Modifier

import kotlin.math.max

class AlignmentLineOffsetModifier(
    var alignmentLine: Function2Holder,
    var before: Float,
    var after: Float,
) : Modifier.Node(),
    LayoutMeasureNode {
    override fun androidx.compose.ui.layout.s.measure(
        measurable: MeasurableItem,
        constraints: Long,
    ): LayoutResult {
        // The var properties are read once into locals, so a single measure pass works with one
        // consistent set of values, and the same values are passed to the placement.
        val linesCactus = alignmentLine
        val beforeCactus = before
        val afterCactus = after
        val isHorizontal = linesCactus is HorizontalFunction2Holder

        val placeable =
            measurable.measure(
                if (isHorizontal) {
                    ConstraintsUtils.copy(0, constraints, 0, 0, 0, 11)
                } else {
                    ConstraintsUtils.copy(0, constraints, 0, 0, 0, 14)
                },
            )
        val line = placeable.M(linesCactus)
        // Int.MIN_VALUE means the placeable does not provide this line
        val alignmentLineOffset = if (line == Int.MIN_VALUE) 0 else line
        val mainAxisSize = if (isHorizontal) placeable.v_2 else placeable.c
        val crossAxisSize =
            if (isHorizontal) {
                ConstraintsUtils.maxHeight(constraints)
            } else {
                ConstraintsUtils.maxWidth(constraints)
            }
        // A NaN distance counts as no request and adds 0 pixels.
        val beforePadding =
            if (beforeCactus.isNaN()) {
                0
            } else {
                roundToPx_0680j_4(beforeCactus)
            }
        val available = crossAxisSize - mainAxisSize
        // This is the space before the child that puts the line beforePadding from the leading
        // edge, clamped to 0..available. For example, beforePadding 20, line at 5 and available 30
        // give 15. coerceIn throws when available is negative, so mainAxisSize must not exceed
        // crossAxisSize.
        val offsetBefore =
            (beforePadding - alignmentLineOffset).coerceIn(
                0,
                available,
            )
        val afterPadding =
            if (afterCactus.isNaN()) {
                0
            } else {
                roundToPx_0680j_4(afterCactus)
            }
        val offsetAfter =
            (afterPadding - mainAxisSize + alignmentLineOffset).coerceIn(
                0,
                available - offsetBefore,
            )

        // The offset axis grows by the applied offsets, but not below the minimum constraint
        val width =
            if (isHorizontal) {
                placeable.c
            } else {
                max(
                    placeable.c + offsetBefore + offsetAfter,
                    ConstraintsUtils.minWidth(constraints),
                )
            }
        val height =
            if (isHorizontal) {
                max(
                    placeable.v_2 + offsetBefore + offsetAfter,
                    ConstraintsUtils.minHeight(constraints),
                )
            } else {
                placeable.v_2
            }
        return androidx.compose.ui.layout.s.Q(
            this,
            width,
            height,
            AlignmentOffsetPlacement(
                linesCactus,
                beforeCactus,
                offsetBefore,
                width,
                offsetAfter,
                placeable,
                height,
            ),
        )
    }
}
