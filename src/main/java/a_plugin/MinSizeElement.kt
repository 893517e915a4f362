/*
 * Modifier element carrying a minimum width and height. createNode builds a MinSizeModifier from
 * them, setNode copies them onto an existing node, and equals and hashCode both use the two
 * values.
 */
package a_plugin

/** Element that requests the layout to take up at least [minWidth] and [minHeight] space. */
internal class MinSizeElement(
    val minWidth: Float = DpUnits.Unspecified,
    val minHeight: Float = DpUnits.Unspecified
) : ModifierNodeElement<MinSizeModifier>() {
    override fun createNode(): MinSizeModifier {
        return MinSizeModifier(minWidth, minHeight)
    }

    override fun setNode(node: MinSizeModifier) {
        node.minWidth = minWidth
        node.minHeight = minHeight
    }

    override fun equals(other: Any?): Boolean {
        val otherModifier = other as? MinSizeElement ?: return false
        return this.minWidth == otherModifier.minWidth &&
            this.minHeight == otherModifier.minHeight
    }

    override fun hashCode(): Int {
        // Hash is 31 times the width hash plus the height hash, consistent with equals comparing
        // both fields.
        var result = minWidth.hashCode()
        result = 31 * result + minHeight.hashCode()
        return result
    }
}
