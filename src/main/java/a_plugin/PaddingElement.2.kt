/*
 * Spacing element configured by a PaddingType and compared by that type alone.
 */
package a_plugin

class PaddingElement(
    /**
     * Defines the [PaddingType] of the padding.
     */
    val padding: PaddingType,
) : SpacingElement(
    SpacingDefaults.standard,
    when (padding) {
        /**
         * ZERO passes 2 and any other type passes 1; only SPACE passes 2 as the third argument,
         * and the others pass null.
         */
        PaddingType.ZERO -> 2
        else -> 1
    },
    if (padding == PaddingType.SPACE) 2 else null
) {
    override fun equals(other: Any?): Boolean {
        return if (other is PaddingElement) {
            padding == other.padding
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return padding.hashCode()
    }
}
