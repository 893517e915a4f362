/*
 * Measures one child for horizontal scrolling and reports a width clamped to the incoming maximum.
 * If the child's max intrinsic width at the given height bound fits, the incoming constraints are
 * kept; otherwise the constraints are rebuilt with Integer.MAX_VALUE. Placement is left to
 * DerivedCalculation.
 */
package a_plugin

internal data class HorizontalScrollLayoutModifier(
    val scrollerPosition: androidx.compose.foundation.text.s,
    val cursorOffset: Int,
    val transformedText: TransformedContent,
    val textLayoutResultProvider: () -> TextLayoutHolder?,
) : MeasuringModifier {

    override fun measure(
        measure: androidx.compose.ui.layout.s,
        measurable: MeasurableChild,
        constraints: Long,
    ): MeasuredLayout {
        val intrinsicWidth = measurable.maxIntrinsicWidth(LayoutConstraints.heightBound(constraints))
        // The test is strictly less-than, so an intrinsic width equal to the maximum, such as 300
        // of 300, also takes the rebuilt constraints.
        val effectiveConstraints = if (intrinsicWidth < LayoutConstraints.maxWidth(constraints)) {
            constraints
        } else {
            LayoutConstraints.withBounds(0, constraints, Integer.MAX_VALUE, 0, 0, 13)
        }
        val placeable = measurable.measure(effectiveConstraints)
        // For example, a measured 500 against a maximum of 300 gives 300, while a narrower result
        // is kept as it is.
        val mainWidth = minOf(placeable.c, LayoutConstraints.maxWidth(constraints))
        return measure.Q(mainWidth, placeable.v_2, DerivedCalculation(this, measure, placeable, mainWidth, 1))
    }
}
