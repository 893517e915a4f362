/*
 * Merges two intrinsic measure policies into one that answers every min and max intrinsic width
 * and height query with the larger of the two answers. The max queries pass the layout direction
 * through unchanged. Equality and hash depend on both policies and on their order, so swapping
 * first and second gives an unequal combiner unless the two policies are equal.
 */
package a_plugin

class IntrinsicsMaxCombiner(val first: IntrinsicMeasurePolicy, val second: IntrinsicMeasurePolicy) : IntrinsicMeasurePolicy {
    override fun minIntrinsicWidth(density: Density2): Int {
        return maxOf(
            first.minIntrinsicWidth(density),
            second.minIntrinsicWidth(density),
        )
    }

    override fun minIntrinsicHeight(density: Density2): Int {
        return maxOf(
            first.minIntrinsicHeight(density),
            second.minIntrinsicHeight(density),
        )
    }

    override fun maxIntrinsicWidth(
        density: Density2,
        layoutDirection: LayoutDirection2,
    ): Int {
        return maxOf(
            first.maxIntrinsicWidth(density, layoutDirection),
            second.maxIntrinsicWidth(density, layoutDirection),
        )
    }

    override fun maxIntrinsicHeight(
        density: Density2,
        layoutDirection: LayoutDirection2,
    ): Int {
        return maxOf(
            first.maxIntrinsicHeight(density, layoutDirection),
            second.maxIntrinsicHeight(density, layoutDirection),
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IntrinsicsMaxCombiner) return false

        return other.first == first && other.second == second
    }

    /**
     * For example, hashes 5 and 7 give 5 + 31 * 7 = 222.
     */
    override fun hashCode() = first.hashCode() + 31 * second.hashCode()

    /**
     * Prints the two policies joined by the union sign.
     */
    override fun toString() = "($first \u222a $second)"
}
