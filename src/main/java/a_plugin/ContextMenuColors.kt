/*
 * Holds five packed color values for a context menu and compares them by value. equals checks all
 * five fields, hashCode combines the same fields with multiplier 31, and toString renders each one
 * through BrushDefaults.describe.
 */
package a_plugin

/**
 * Because the constructor is internal, only code in this module can create instances.
 */
class ContextMenuColors internal constructor(
    val backgroundColor: Long,
    val textColor: Long,
    val iconColor: Long,
    val disabledTextColor: Long,
    val disabledIconColor: Long,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other == null || other !is ContextMenuColors) return false

        if (backgroundColor != other.backgroundColor) return false
        if (textColor != other.textColor) return false
        if (iconColor != other.iconColor) return false
        if (disabledTextColor != other.disabledTextColor) return false
        if (disabledIconColor != other.disabledIconColor) return false

        return true
    }

    /**
     * Two equal instances always give the same hash, because hashCode reads exactly the five
     * fields that equals compares.
     */
    override fun hashCode(): Int {
        var result = backgroundColor.hashCode()
        result = 31 * result + textColor.hashCode()
        result = 31 * result + iconColor.hashCode()
        result = 31 * result + disabledTextColor.hashCode()
        result = 31 * result + disabledIconColor.hashCode()
        return result
    }

    override fun toString(): String {
        return "ContextMenuColors(" +
            "backgroundColor=${BrushDefaults.describe(backgroundColor)}, " +
            "textColor=${BrushDefaults.describe(textColor)}, " +
            "iconColor=${BrushDefaults.describe(iconColor)}, " +
            "disabledTextColor=${BrushDefaults.describe(disabledTextColor)}, " +
            "disabledIconColor=${BrushDefaults.describe(disabledIconColor)})"
    }
}
