/*
 * Modifier element that carries a layout id. create builds a new LayoutIdNode, and update writes
 * the current id into an existing node. Equality and hashCode depend on layoutId alone, so two
 * elements with equal ids are treated as the same.
 */
package a_plugin

private class LayoutIdElement(val layoutId: Any) : ModifierNodeHolder<LayoutIdNode>() {

    override fun create(): LayoutIdNode = LayoutIdNode(layoutId)

    override fun update(node: LayoutIdNode) {
        node.layoutId = layoutId
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LayoutIdElement) return false

        if (layoutId != other.layoutId) return false

        return true
    }

    override fun hashCode(): Int {
        return layoutId.hashCode()
    }

    override fun toString(): String = "LayoutIdElement(layoutId=$layoutId)"
}
