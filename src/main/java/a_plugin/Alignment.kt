/*
 * Computes a vertical offset for content inside a window whose height is packed into the low 32
 * bits of a Long, keeping the content a margin away from both edges. Equality and hashing cover
 * both the alignment and the margin.
 */
package a_plugin

import androidx.compose.ui.Alignment

/**
 * Places content vertically using [alignment], kept at least [margin] away from the edges when it fits.
 */
class VerticalAlignmentMargin(
    val alignment: Alignment, val margin: Int
) : AlignmentHolder {
    override fun position(
        bounds: IntRect,
        windowSize: Long,
        contentSize: Int
    ): Int {
        val available = (windowSize and 0xffffffffL).toInt()
        // When the content can't fit between both margins, the default vertical alignment is used
        // instead. This guard also keeps the coerceIn range below non-empty: with available 100,
        // margin 10 and content 30 the range is 10..60.
        if (contentSize >= available - margin * 2) {
            return AlignmentDefaults.defaultVertical.align(contentSize, available)
        }
        return alignment.align(contentSize, available).coerceIn(margin, available - margin - contentSize)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is VerticalAlignmentMargin) return false

        if (alignment != other.alignment) return false
        return margin == other.margin
    }

    override fun hashCode(): Int {
        var result = alignment.hashCode()
        result = 31 * result + margin.hashCode()
        return result
    }

    override fun toString(): String {
        return "Vertical(alignment=$alignment, margin=$margin)"
    }
}
