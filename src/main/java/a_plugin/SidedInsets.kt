/*
 * Wraps another WindowInsets2 and passes through only the sides whose flag bits are set in sides,
 * reporting 0 for every other side. Top and bottom test a single flag each. Left and right test a
 * different flag depending on the layout direction passed in. Equality and hashing depend only on
 * the delegate and the mask, and toString lists the names of the sides that are set.
 */
package a_plugin

class SidedInsets(
    val delegate: WindowInsets2,
    val sides: Int,
) : WindowInsets2 {
    override fun getBottom(density: LayoutDirectionHolder) =
        if (sides and InsetsSides.Bottom != 0) delegate.getBottom(density) else 0

    override fun getTop(density: LayoutDirectionHolder) =
        if (sides and InsetsSides.Top != 0) delegate.getTop(density) else 0

    /**
     * DensityHolder.Ltr tests InsetsSides.LeftInLtr, and any other direction value tests
     * LeftInRtl; the delegate is consulted only when that bit is set.
     */
    override fun getLeft(density: LayoutDirectionHolder, layoutDirection: DensityHolder) =
        if (sides and when (layoutDirection) {
                DensityHolder.Ltr -> InsetsSides.LeftInLtr
                else -> InsetsSides.LeftInRtl
            } != 0
        ) {
            delegate.getLeft(density, layoutDirection)
        } else {
            0
        }

    /**
     * Mirrors getLeft, using RightInLtr for Ltr and RightInRtl for any other direction.
     */
    override fun getRight(density: LayoutDirectionHolder, layoutDirection: DensityHolder) =
        if (sides and when (layoutDirection) {
                DensityHolder.Ltr -> InsetsSides.RightInLtr
                else -> InsetsSides.RightInRtl
            } != 0
        ) {
            delegate.getRight(density, layoutDirection)
        } else {
            0
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SidedInsets) return false
        return delegate == other.delegate && sides == other.sides
    }

    override fun hashCode(): Int {
        // Computed as 31 times the delegate's hash plus the mask value, consistent with equals.
        return 31 * delegate.hashCode() + sides.hashCode()
    }

    /**
     * Produces "(" + delegate + " only WindowInsetsSides(names))".
     */
    override fun toString(): String = buildString {
        append('(')
        append(delegate)
        append(" only ")
        append(buildString {
            append("WindowInsetsSides(")
            val insets = StringBuilder()
            // A name is added only when all of its bits are present in sides, checked in the fixed
            // order Start, Left, Top, End, Right, Bottom; a mask of 0 leaves the parentheses
            // empty.
            if (sides and InsetsSides.Start == InsetsSides.Start) {
                InsetsSides.appendSide("Start", insets)
            }
            if (sides and InsetsSides.Left == InsetsSides.Left) {
                InsetsSides.appendSide("Left", insets)
            }
            if (sides and InsetsSides.Top == InsetsSides.Top) {
                InsetsSides.appendSide("Top", insets)
            }
            if (sides and InsetsSides.End == InsetsSides.End) {
                InsetsSides.appendSide("End", insets)
            }
            if (sides and InsetsSides.Right == InsetsSides.Right) {
                InsetsSides.appendSide("Right", insets)
            }
            if (sides and InsetsSides.Bottom == InsetsSides.Bottom) {
                InsetsSides.appendSide("Bottom", insets)
            }
            append(insets)
            append(')')
        })
        append(')')
    }
}
