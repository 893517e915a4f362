/*
 * Modifier element that creates a PropertiesModifierNode from an InspectorInfo lambda. On update
 * it gives the existing node the new lambda and calls invalidate on the node's layout node.
 */
package a_plugin

class PropertiesModifierElement2(val properties: InspectorInfo.() -> Unit) :
    ModifierNodeElement<PropertiesModifierNode>() {
    override fun create() = PropertiesModifierNode(properties)
    override fun update(node: PropertiesModifierNode) {
        node.properties = properties
        requireLayoutNode(node).invalidate()
    }

    // Elements are equal only when they hold the same function instance
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val pmOther = other as? PropertiesModifierElement2 ?: return false
        return this.properties === pmOther.properties
    }

    /**
     * Matches equals, since identical function instances have equal hashes.
     */
    override fun hashCode(): Int {
        return properties.hashCode()
    }
}
