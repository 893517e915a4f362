/*
 * Immutable padding on four sides that maps start and end to left and right by layout direction.
 * The values are checked once, at construction. Equality compares each side through
 * AlignmentCompanion.isEqual.
 */
package a_plugin

class PaddingValues(
    val start: Float = 0f,
    val top: Float = 0f,
    val end: Float = 0f,
    val bottom: Float = 0f
) : OverscrollShape {
    init {
        // NaN also fails here, since any comparison with NaN is false.
        if (!(start >= 0f && top >= 0f && end >= 0f && bottom >= 0f)) {
            Preconditions.fail("Padding must be non-negative")
        }
    }


    override fun calculateTopPadding_D9Ej5fM() = top

    override fun calculateBottomPadding_D9Ej5fM() = bottom

    override fun equals(other: Any?): Boolean {
        if (other !is PaddingValues) {
            return false
        }
        return AlignmentCompanion.isEqual(start, other.start) &&
                AlignmentCompanion.isEqual(top, other.top) &&
                AlignmentCompanion.isEqual(end, other.end) &&
                AlignmentCompanion.isEqual(bottom, other.bottom)
    }

    /**
     * Combines the four sides in declared order with multiplier 31.
     */
    override fun hashCode(): Int {
        var result = start.hashCode()
        result = 31 * result + top.hashCode()
        result = 31 * result + end.hashCode()
        result = 31 * result + bottom.hashCode()
        return result
    }

    /**
     * Example: with start 4 and end 8, the left side is 4 under DensityHolder.Ltr and 8 under any
     * other direction; the right side mirrors this.
     */
    override fun calculateLeftPadding_u2uoSUM(layoutDirection: DensityHolder) =
        if (layoutDirection == DensityHolder.Ltr) start else end

    override fun calculateRightPadding_u2uoSUM(layoutDirection: DensityHolder) =
        if (layoutDirection == DensityHolder.Ltr) end else start

    override fun toString(): String = buildString {
        append("PaddingValues(start=")
        // Each appendFloat call gets a value and the label of the next field; bottom is appended
        // last, followed by the closing parenthesis.
        RequestHelpers.appendFloat(start, this, ", top=")
        RequestHelpers.appendFloat(top, this, ", end=")
        RequestHelpers.appendFloat(end, this, ", bottom=")
        append(AlignmentCompanion.format(bottom))
        append(')')
    }
}
