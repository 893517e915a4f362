/*
 * Holds alignment settings for an AlignNode: createNode builds a fresh node from them, setNode
 * copies them onto an existing node, and equals and hashCode compare only alignment and
 * matchParentSize, never inspectorInfo.
 */
package a_plugin

import androidx.compose.ui.Modifier

internal class AlignModifierElement(val alignment: Alignment, val matchParentSize: Boolean, val inspectorInfo: (InspectorDetails) -> Unit) : ModifierElement() {
    override fun createNode(): Modifier.Node = AlignNode(this.alignment, this.matchParentSize)
    override fun setNode(node: Modifier.Node) {
        (node as AlignNode).apply {
            this.alignment = this@AlignModifierElement.alignment
            this.matchParentSize = this@AlignModifierElement.matchParentSize
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val element = other as? AlignModifierElement ?: return false
        return this.alignment == element.alignment && this.matchParentSize == element.matchParentSize
    }

    /**
     * An alignment hash of 7 with matchParentSize true gives 7 * 31 + 1231 = 1448.
     */
    override fun hashCode(): Int = this.alignment.hashCode() * 31 + this.matchParentSize.hashCode()
}
