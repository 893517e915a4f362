/*
 * Holds a button's four colors as raw Long values: container and content, each for the enabled and
 * disabled state. copy returns a new instance instead of changing this one. equals and hashCode
 * both use all four fields, so instances that are equal by value also hash alike.
 */
package a_plugin

class ButtonColors(
    val containerColor: Long,
    val contentColor: Long,
    val disabledContainerColor: Long,
    val disabledContentColor: Long
) {
    // An argument of 16 keeps the current color.
    fun copy(
        containerColor: Long,
        contentColor: Long,
        disabledContainerColor: Long,
        disabledContentColor: Long
    ): ButtonColors =
        ButtonColors(
            if (containerColor != 16L) containerColor else this.containerColor,
            if (contentColor != 16L) contentColor else this.contentColor,
            if (disabledContainerColor != 16L) disabledContainerColor
            else this.disabledContainerColor,
            if (disabledContentColor != 16L) disabledContentColor
            else this.disabledContentColor
        )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any object that is not a ButtonColors, including null, is unequal.
        if (!(other is ButtonColors)) {
            return false
        }
        // Compares the fields in declaration order and returns false at the first color that
        // differs.
        if (containerColor != other.containerColor) {
            return false
        }
        if (contentColor != other.contentColor) {
            return false
        }
        if (disabledContainerColor != other.disabledContainerColor) {
            return false
        }
        if (disabledContentColor != other.disabledContentColor) {
            return false
        }
        return true
    }

    /**
     * Combines the fields with multiplier 31 in declaration order: ((a*31+b)*31+c)*31+d. Swapping
     * two colors therefore usually changes the hash.
     */
    override fun hashCode(): Int {
        return (((((Long.hashCode(containerColor) * 31) + Long.hashCode(contentColor)) * 31)
            + Long.hashCode(disabledContainerColor)) * 31) + Long.hashCode(
            disabledContentColor)
    }

}
