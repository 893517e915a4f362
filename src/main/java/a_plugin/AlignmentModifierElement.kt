/*
 * Wraps an Alignment in a modifier element: create builds an AlignmentNode from it, update copies
 * it onto an existing node, and equality and hashing depend on the alignment alone.
 */
package a_plugin

class AlignmentModifierElement(private val alignment: Alignment) : ModifierNodeElement<AlignmentNode>() {
    override fun create() = AlignmentNode(alignment = alignment)

    override fun update(node: AlignmentNode) {
        node.alignment = alignment
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherModifierElement = other as? AlignmentModifierElement ?: return false
        return alignment == otherModifierElement.alignment
    }

    override fun hashCode(): Int {
        return alignment.hashCode()
    }
}
