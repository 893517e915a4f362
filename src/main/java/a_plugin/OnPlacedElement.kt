/*
 * Modifier element that creates an OnPlacedNode and moves its callback onto existing nodes.
 */
package a_plugin

internal class OnPlacedElement(val onPlaced: (Size2) -> Unit) :
    ModifierNodeHolder<OnPlacedNode>() {
    override fun getNode2() = OnPlacedNode(onPlaced)

    override fun setNode(node: OnPlacedNode) {
        node.onPlaced = onPlaced
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnPlacedElement) return false

        // Compares callbacks by identity, so a different lambda instance counts as unequal even
        // with the same code.
        return this.onPlaced === other.onPlaced
    }

    override fun hashCode(): Int {
        return onPlaced.hashCode()
    }
}
