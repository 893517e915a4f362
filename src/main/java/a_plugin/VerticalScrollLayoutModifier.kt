/*
 * Layout modifier that measures its child with unbounded height and reports a height capped at the
 * incoming maxHeight, placing the child at the origin. The scroller position, cursor offset,
 * transformed text and layout-result provider are not read by measure. They are used only by
 * equals, hashCode and toString.
 */
package a_plugin

import androidx.compose.ui.layout.MeasureScope

internal class VerticalScrollLayoutModifier(
    val scrollerPosition: androidx.compose.foundation.text.s,
    val cursorOffset: Int,
    val transformedText: TransformedText,
    val textLayoutResultProvider: () -> TextLayoutResult?
) : LayoutModifier {
    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        // Only the height bound is lifted; the width constraints pass through unchanged.
        val childConstraints = Constraints.copyOf(
            constraints = constraints, maxHeight = Constraints.Infinity
        )
        val placeable = measurable.measure(childConstraints)
        val currentHeight = placeable.height
        // Example: with maxHeight 100 and a child 250 tall, the layout is 100 high and the child's
        // lower 150 pixels extend past its bounds.
        return layout(placeable.width, kotlin.math.min(currentHeight, constraints.maxHeight)) {
            placeable.placeRelative(0, 0)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VerticalScrollLayoutModifier) return false
        if (scrollerPosition != other.scrollerPosition) return false
        if (cursorOffset != other.cursorOffset) return false
        if (transformedText != other.transformedText) return false
        // A lambda's equals is identity, so two instances with the same body still make the
        // modifiers unequal.
        if (textLayoutResultProvider != other.textLayoutResultProvider) return false
        return true
    }

    override fun hashCode(): Int {
        var result = scrollerPosition.hashCode()
        // The Int offset is added directly without calling hashCode.
        result = 31 * result + cursorOffset
        result = 31 * result + transformedText.hashCode()
        result = 31 * result + textLayoutResultProvider.hashCode()
        return result
    }

    override fun toString(): String {
        return "VerticalScrollLayoutModifier(scrollerPosition=$scrollerPosition, " +
                "cursorOffset=$cursorOffset, " +
                "transformedText=$transformedText, " +
                "textLayoutResultProvider=$textLayoutResultProvider)"
    }
}
