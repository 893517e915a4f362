/*
 * Value holder pairing a selection handle color with a background color, with equality, hashing
 * and text form all built from both fields.
 */
package a_plugin

/**
 * Provides colors for selection.
 */
internal class SelectionColors internal constructor(
    val selectionHandleColor: Color,
    val selectionBackgroundColor: Color
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectionColors) return false

        // Both colors must be equal; a difference in either makes the instances unequal.
        if (selectionHandleColor != other.selectionHandleColor) return false
        if (selectionBackgroundColor != other.selectionBackgroundColor) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines both colors with the multiplier 31, so equal instances hash alike.
        var result = selectionHandleColor.hashCode()
        result = 31 * result + selectionBackgroundColor.hashCode()
        return result
    }

    override fun toString(): String {
        return "SelectionColors(" +
            "selectionHandleColor=$selectionHandleColor, " +
            "selectionBackgroundColor=$selectionBackgroundColor" +
            ")"
    }
}
