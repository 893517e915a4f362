/*
 * Intrinsic measure policy that reports first minus second for every intrinsic width and height,
 * clamped so the result is never below zero.
 */
package a_plugin

internal class SizeDifference(
    private val first: IntrinsicMeasurePolicy,
    private val second: IntrinsicMeasurePolicy,
) : IntrinsicMeasurePolicy {
    /**
     * For example, first 100 and second 130 give -30, which coerceAtLeast turns into 0.
     */
    override fun minIntrinsicWidth(layoutDirection: LayoutDirectionHolder): Int =
        (first.minIntrinsicWidth(layoutDirection) - second.minIntrinsicWidth(layoutDirection)).coerceAtLeast(0)

    override fun maxIntrinsicWidth(layoutDirection: LayoutDirectionHolder): Int =
        (first.maxIntrinsicWidth(layoutDirection) - second.maxIntrinsicWidth(layoutDirection)).coerceAtLeast(0)

    override fun minIntrinsicHeight(
        layoutDirection: LayoutDirectionHolder,
        density: DensityHolder,
    ): Int = (first.minIntrinsicHeight(layoutDirection, density) - second.minIntrinsicHeight(layoutDirection, density)).coerceAtLeast(0)

    override fun maxIntrinsicHeight(
        layoutDirection: LayoutDirectionHolder,
        density: DensityHolder,
    ): Int = (first.maxIntrinsicHeight(layoutDirection, density) - second.maxIntrinsicHeight(layoutDirection, density)).coerceAtLeast(0)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SizeDifference) return false
        // Order matters: a policy built from (a, b) is not equal to one built from (b, a).
        return other.first == first && other.second == second
    }

    /**
     * Weighting first by 31 keeps (a, b) and (b, a) from hashing alike the way a plain sum would.
     */
    override fun hashCode(): Int = first.hashCode() * 31 + second.hashCode()

    override fun toString(): String = "($first - $second)"
}
