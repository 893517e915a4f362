/*
 * A modifier element whose node is a PaddingNode2. An update writes the new padding into the
 * existing node instead of creating a new one.
 */
package a_plugin

import androidx.compose.ui.Modifier

internal class PaddingElement2(
    val paddingValues: OverscrollShape,
    val inspectorInfo: (InspectorDetails) -> Unit,
) : ModifierNodeHolder() {
    override fun getNode2(): Modifier.a {
        return PaddingNode2(paddingValues)
    }

    override fun setNode(node: Modifier.a) {
        (node as PaddingNode2).paddingValues = paddingValues
    }

    /**
     * Equality and the hash use only paddingValues, so inspectorInfo never makes two elements
     * differ.
     */
    override fun equals(other: Any?): Boolean {
        val otherModifier = other as? PaddingElement2 ?: return false
        return paddingValues == otherModifier.paddingValues
    }

    override fun hashCode(): Int {
        return paddingValues.hashCode()
    }

}
