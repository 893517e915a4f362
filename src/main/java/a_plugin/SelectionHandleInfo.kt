/*
 * Describes one selection handle as a value: which handle it is, a position packed into a Long,
 * its anchor and whether it is visible. Equality and hashing both cover all four fields.
 */
package a_plugin

class SelectionHandleInfo(
    val handle: SelectionHandle,
    val position: Long,
    val anchor: HandleAnchor,
    val visible: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectionHandleInfo) return false
        // Handle and anchor are compared by reference. The packed position goes through
        // PackedOffset.isEqual instead of a raw Long comparison.
        if (handle !== other.handle) return false
        if (!PackedOffset.isEqual(position, other.position)) return false
        if (anchor !== other.anchor) return false
        if (visible != other.visible) return false

        return true
    }

    override fun hashCode(): Int {
        var result = handle.hashCode()
        val position = this.position
        val companion = PackedOffset.companion
        result = ViewHelpers.combineLongHash(result * 31, position, 31)
        result = (result + anchor.hashCode()) * 31
        result += visible.hashCode()

        return result
    }

    override fun toString(): String {
        val builder = StringBuilder("SelectionHandleInfo(handle=")
        builder.append(handle)
        builder.append(", position=")
        // The position is printed through PackedOffset.describe instead of as its raw Long.
        builder.append(PackedOffset.describe(position))
        builder.append(", anchor=")
        builder.append(anchor)
        builder.append(", visible=")
        builder.append(visible)
        builder.append(')')

        return builder.toString()
    }
}
