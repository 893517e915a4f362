/*
 * Wraps a list of display features with value equality. Instances are equal only when their
 * runtime classes match and their lists are equal, and the hash follows the list.
 */
package a_plugin

public class WindowLayoutInfo2(
    public val displayFeatures: List<DisplayFeature2>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as WindowLayoutInfo2

        return displayFeatures == other.displayFeatures
    }

    override fun hashCode(): Int {
        return displayFeatures.hashCode()
    }

    override fun toString(): String {
        return displayFeatures.joinToString(", ", "WindowLayoutInfo{ DisplayFeatures[", "] }")
    }
}
