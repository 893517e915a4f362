/*
 * Modifier element that creates a node holding a horizontal alignment and copies the alignment
 * onto an existing node on update. Equality and hash code use only the alignment.
 */
package a_plugin

class HorizontalAlignElement(
    val horizontal: HorizontalAlignment
) : ModifierNodeHolder<HorizontalAlignNode>() {
    override fun create() = HorizontalAlignNode(horizontal)

    override fun update(node: HorizontalAlignNode) {
        node.horizontal = horizontal
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherModifierElement = other as? HorizontalAlignElement
            ?: return false
        return horizontal == otherModifierElement.horizontal
    }

    override fun hashCode(): Int = horizontal.hashCode()
}
