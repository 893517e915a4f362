/*
 * Modifier element for a semantics-properties lambda, with equality by lambda reference. Update
 * stores the new lambda in the node and then invalidates the layout node's semantics, so the
 * changed properties are recomputed.
 */
package a_plugin

class PropertiesModifierElement(val properties: SemanticsPropertyReceiver.() -> Unit) :
    ModifierNodeHolder<PropertiesModifierNode>() {
    override fun create() = PropertiesModifierNode(properties)
    override fun update(node: PropertiesModifierNode) {
        node.properties = properties
        requireLayoutNode(node).invalidateSemantics()
    }

    override fun equals(other: Any?) = when {
        this === other -> true
        other !is PropertiesModifierElement -> false
        properties !== other.properties -> false
        else -> true
    }

    override fun hashCode() = properties.hashCode()
}
