/*
 * Describes a border as a width, brush and shape, builds a BorderModifierNode from those values,
 * and on later updates copies into an existing node only the values that changed. Each change
 * invalidates the node's draw cache so the border is redrawn. A shape change also invalidates the
 * shape held by the node's layout node.
 */
package a_plugin

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.unit.Dp

/**
 * Element that creates and updates a [BorderModifierNode] with the given
 * [width], [brush] and [shape].
 */
internal data class BorderElement(
    val width: Dp,
    val brush: Brush,
    val shape: Shape
) : ModifierNodeElement<BorderModifierNode>() {
    override fun create(): BorderModifierNode {
        return BorderModifierNode(width, brush, shape)
    }

    override fun update(node: BorderModifierNode) {
        if (node.width != width) {
            node.width = width
            node.drawCacheNode.invalidateDrawCache()
        }
        if (node.brush != brush) {
            node.brush = brush
            node.drawCacheNode.invalidateDrawCache()
        }
        if (node.shape != shape) {
            node.shape = shape
            node.drawCacheNode.invalidateDrawCache()
            // Only a shape change reaches the layout node; a width or brush change only redraws.
            LayoutNodes.of(node).invalidateShape()
        }
    }

    override fun toString(): String =
        "BorderModifierNodeElement(width=$width, brush=$brush, shape=$shape)"
}
