/*
 * Places content horizontally inside the parent width while keeping margin free on both sides, and
 * falls back to start alignment when that is impossible.
 */
package a_plugin

internal data class HorizontalAlignmentWithMargin(
    private val alignment: HorizontalAlignment, private val margin: Int
) : AlignmentStrategy {
    override fun arrange(
        contentSize: IntRect, parentSize: Long, offset: Int, density: DensityHolder
    ): Int {
        // The width is packed into the upper 32 bits.
        val parentSizeAsInt = (parentSize shr 32).toInt()
        // Example: width 100, margin 8, offset 90 is at least 84, so Start is used. This check
        // also keeps the coerceIn range below non-empty.
        return if (offset >= parentSizeAsInt - 2 * margin) {
            AlignmentConstants.Start.arrange(offset, parentSizeAsInt, density)
        } else {
            // With width 100, margin 8 and offset 40, the result is clamped to 8..52.
            alignment.arrange(offset, parentSizeAsInt, density)
                .coerceIn(margin, parentSizeAsInt - margin - offset)
        }
    }

    override fun toString(): String = "Horizontal(alignment=$alignment, margin=$margin)"
}
