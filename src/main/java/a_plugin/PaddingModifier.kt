package a_plugin

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureScope

internal class PaddingModifier(
    /** The amount of padding to be added to the start of the layout, in [Dp] */
    internal var start: Dp = 0.0.dp,

    /** The amount of padding to be added to the top of the layout, in [Dp] */
    internal var top: Dp = 0.0.dp,

    /** The amount of padding to be added to the end of the layout, in [Dp] */
    internal var end: Dp = 0.0.dp,

    /** The amount of padding to be added to the bottom of the layout, in [Dp] */
    internal var bottom: Dp = 0.0.dp,

    internal var rtlAware: Boolean
) : Modifier.Node(), LayoutModifierNode {

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        val horizontal = start.roundToPx() + end.roundToPx()
        val vertical = top.roundToPx() + bottom.roundToPx()

        // The child is measured with the padding taken off. For example, 10dp start and end at
        // density 2 remove 40px of width.
        val placeable = measurable.measure(constraints.offset(-horizontal, -vertical))

        // Padding is added back and then clamped, so the size never exceeds the incoming
        // constraints.
        return layout(
            constraints.constrainWidth(placeable.width + horizontal),
            constraints.constrainHeight(placeable.height + vertical)
        ) {
            // placeRelative mirrors the x offset in right-to-left layouts. place always offsets
            // from the left.
            if (rtlAware) {
                placeable.placeRelative(start.roundToPx(), top.roundToPx())
            } else {
                placeable.place(start.roundToPx(), top.roundToPx())
            }
        }
    }
}
