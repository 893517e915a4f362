/*
 * Numeric field format whose second and third constructor values follow the padding mode, with
 * equality and hash based only on padding.
 */
package a_plugin

/**
 * ZERO gives 2 and null, SPACE gives 1 and 2, and any other mode gives 1 and null.
 */
class PaddingSpec(val padding: PaddingMode) : NumericFieldFormat(
    defaults.DEFAULT_SECONDARY,
    if (padding == PaddingMode.ZERO) 2 else 1,
    if (padding == PaddingMode.SPACE) 2 else null
) {

    override fun equals(other: Any?): Boolean {
        return when (other) {
            is PaddingSpec -> padding == other.padding
            else -> false
        }
    }

    override fun hashCode(): Int {
        return padding.hashCode()
    }
}
