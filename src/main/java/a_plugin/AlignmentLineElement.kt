/*
 * Carries one Function2Holder into a StyleModifier.ProviderNode: create builds the node with it,
 * update casts an existing node and swaps its provider, and equality and hashing look only at that
 * holder.
 */
package a_plugin

import androidx.compose.ui.Modifier

internal class AlignmentLineElement(@JvmField val alignmentLine: Function2Holder) : ModifierNodeHolder() {

    override fun update(node: Modifier.Node) {
        (node as StyleModifier.ProviderNode).provider = alignmentLine
    }

    override fun create(): Modifier.Node {
        return StyleModifier.ProviderNode(alignmentLine)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherModifierElement = other as? AlignmentLineElement ?: return false
        return alignmentLine == otherModifierElement.alignmentLine
    }

    override fun hashCode(): Int = alignmentLine.hashCode()
}
