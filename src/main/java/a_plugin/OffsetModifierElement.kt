/*
 * Modifier element holding x, y and rtlAware: getNode2 builds a SizedLayoutModifier from them, and
 * setNode copies them into an existing node. Equality and hash cover only these three fields, so
 * inspectorInfo never makes two elements differ.
 */
package a_plugin

import androidx.compose.ui.Modifier

private class OffsetModifierElement(
    private val x: Dp,
    private val y: Dp,
    private val rtlAware: Boolean,
    private val inspectorInfo: Function1<*, *>,
) : ModifierNodeHolder() {
    override fun getNode2(): Modifier.Node {
        return SizedLayoutModifier(x, y, rtlAware)
    }

    override fun setNode(node: Modifier.Node) {
        val offsetNode = node as SizedLayoutModifier
        // Y(false) is called on the layout node only when at least one of the three values differs
        // from what the node holds.
        if (offsetNode.minWidth != x || offsetNode.minHeight != y || offsetNode.enabled != rtlAware) {
            offsetNode.requireLayoutNode().Y(false)
        }
        offsetNode.minWidth = x
        offsetNode.minHeight = y
        offsetNode.enabled = rtlAware
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherModifier = other as? OffsetModifierElement ?: return false
        return x == otherModifier.x &&
            y == otherModifier.y &&
            rtlAware == otherModifier.rtlAware
    }

    override fun hashCode(): Int {
        var result = x.hashCode()
        result = 31 * result + y.hashCode()
        result = 31 * result + rtlAware.hashCode()
        return result
    }

    override fun toString(): String = "OffsetModifierElement(x=$x, y=$y, rtlAware=$rtlAware)"
}
