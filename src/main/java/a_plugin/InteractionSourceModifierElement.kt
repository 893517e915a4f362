/*
 * Describes a modifier that attaches an interaction source to a node: create builds the node, and
 * update pushes a new source into an existing one.
 */
package a_plugin

/**
 * Element for creating and updating [InteractionSourceModifierNode].
 */
private class InteractionSourceModifierElement(
    @JvmField val interactionSource: ux7?
) : ModifierNodeElement<InteractionSourceModifierNode>() {

    override fun create() = InteractionSourceModifierNode(interactionSource = interactionSource)

    override fun update(node: InteractionSourceModifierNode) {
        node.updateInteractionSource(interactionSource)
    }

    /**
     * Equality and hash depend only on the source, so elements holding equal sources compare
     * equal.
     */
    override fun hashCode(): Int = interactionSource.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InteractionSourceModifierElement) return false

        return interactionSource == other.interactionSource
    }
}
