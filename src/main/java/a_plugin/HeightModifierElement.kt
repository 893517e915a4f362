/*
 * Describes a height constraint as a node element: create builds a HeightModifierNode from height
 * and enforceIncoming, and update copies both onto an existing node.
 */
package a_plugin

internal class HeightModifierElement(val height: HeightValue,                                     val enforceIncoming: Boolean, val inspectorInfo: InspectionInfo.() -> Unit) : NodeElement<HeightModifierNode>() {
    override fun create(): HeightModifierNode {
        return HeightModifierNode(height, enforceIncoming)
    }

    override fun update(node: HeightModifierNode) {
        node.height = height
        node.enforceIncoming = enforceIncoming
    }

    /**
     * Equality and hashCode use only height and enforceIncoming, so inspectorInfo does not affect
     * them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherModifier = other as? HeightModifierElement ?: return false
        return height == otherModifier.height && enforceIncoming == otherModifier.enforceIncoming
    }

    override fun hashCode() = 31 * height.hashCode() + enforceIncoming.hashCode()
}
