/*
 * Combines two intrinsic measure policies by adding their results on each side, so a first.top of
 * 3 and a second.top of 5 give a top of 8. Equality compares the pair position by position, so
 * SumCombiner(a, b) equals SumCombiner(b, a) only if the components also compare equal crosswise.
 * hashCode weights second by 31 so that equal pairs hash alike.
 */
package a_plugin

class SumCombiner(
    val first: IntrinsicMeasurePolicy,
    val second: IntrinsicMeasurePolicy
) : IntrinsicMeasurePolicy {
    override fun top(
        density: LayoutDirectionHolder
    ): Int = first.top(density) + second.top(density)

    override fun bottom(
        density: LayoutDirectionHolder
    ): Int = first.bottom(density) + second.bottom(density)

    override fun left(
        density: LayoutDirectionHolder,
        direction: DensityHolder,
    ): Int = first.left(density, direction) + second.left(density, direction)

    override fun right(
        density: LayoutDirectionHolder,
        direction: DensityHolder,
    ): Int = first.right(density, direction) + second.right(density, direction)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SumCombiner) return false

        return other.first == first && other.second == second
    }

    override fun hashCode(): Int = first.hashCode() + 31 * second.hashCode()

    override fun toString(): String = "($first + $second)"
}
