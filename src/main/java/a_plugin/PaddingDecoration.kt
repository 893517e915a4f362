/*
 * Derives spacing settings from the padding kind: ZERO gets range 2 and every other kind gets 1,
 * while only SPACE sets a range reduction count of 2. Equality and hash depend on padding alone.
 */
package a_plugin

class PaddingDecoration(
    private val padding: PaddingType
) : SpacingDecoration(
    spacingMultiplier = SpacingDefaults.defaultMultiplier,
    spacingRange = if (padding == PaddingType.ZERO) 2 else 1,
    spacingRangeReductionCount = if (padding == PaddingType.SPACE) 2 else null
) {

    override fun equals(other: Any?): Boolean = (other as? PaddingDecoration)?.padding == padding

    override fun hashCode(): Int = padding.hashCode()
}
