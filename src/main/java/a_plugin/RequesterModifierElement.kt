/*
 * Compose modifier element for a Requester. getNode2 creates a new BringIntoViewRequesterModifier,
 * setNode passes the current requester to an existing one, and equality and hash depend only on
 * the requester.
 */
package a_plugin

import androidx.compose.ui.Modifier

/**
 * A [ModifierNodeHolder] that creates and updates a [BringIntoViewRequesterModifier] for the requester.
 */
internal class RequesterModifierElement(val requester: Requester) : ModifierNodeHolder() {
    override fun getNode2(): Modifier.Node = BringIntoViewRequesterModifier(requester)

    override fun setNode(node: Modifier.Node) {
        // The cast throws if the node is of any other type than the one getNode2 creates.
        node as BringIntoViewRequesterModifier
        node.updateRequester(requester)
    }

    override fun equals(other: Any?): Boolean {
        return (other === this) ||
            (other is RequesterModifierElement) &&
            requester == other.requester
    }

    override fun hashCode(): Int {
        return requester.hashCode()
    }
}
