/*
 * Wraps a builder lambda as a modifier element that creates a ComposeModifierNode holding it, and
 * on update swaps the new lambda into the existing node.
 */
package a_plugin

import android.content.Context

private class ComposeModifierElement(
    val builder: (BuilderScope, Context) -> Unit
) : ModifierNodeElement<ComposeModifierNode>() {
    override fun create(): ComposeModifierNode {
        return ComposeModifierNode(builder)
    }

    override fun update(node: ComposeModifierNode) {
        node.builder = builder
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ComposeModifierElement) return false

        // Lambdas are compared by reference, so a newly created lambda instance always counts as a
        // different element.
        if (builder !== other.builder) return false

        return true
    }

    override fun hashCode(): Int {
        return builder.hashCode()
    }
}
