/*
 * Compose modifier element that creates and updates a graphics-layer node applying a shadow's
 * elevation, shape, clip, ambient color and spot color. getNode2 builds a new
 * BlockGraphicsLayerModifier. setNode swaps the block on an existing node and, when that node is
 * attached, hands the block to the wrapped coordinator. equals, hashCode and toString all cover
 * the same five fields.
 */
package a_plugin

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** Modifier element that draws a shadow through a graphics layer. */
class ShadowGraphicsLayerElement(
    private val elevation: Float,
    private val shape: ButtonColors,
    private val clip: Boolean,
    private val ambientColor: ULong,
    private val spotColor: ULong
) : ModifierNodeHolder() {
    /**
     * The block runs in the graphics layer scope, so unqualified names such as shadowElevation
     * refer to the layer. The this@ qualifiers read this element's fields where the names clash.
     */
    override fun getNode2() = BlockGraphicsLayerModifier(
        {
            shadowElevation = elevation
            this.shape = this@ShadowGraphicsLayerElement.shape
            this.clip = this@ShadowGraphicsLayerElement.clip
            // Colors are stored as raw ULong bits and wrapped in Color only when applied.
            this.ambientShadowColor = Color(this@ShadowGraphicsLayerElement.ambientColor)
            this.spotShadowColor = Color(this@ShadowGraphicsLayerElement.spotColor)
        }
    )

    override fun setNode(element: Modifier.Node) =
        with(element as BlockGraphicsLayerModifier) {
            layerBlock = {
                shadowElevation = elevation
                this.shape = this@ShadowGraphicsLayerElement.shape
                this.clip = this@ShadowGraphicsLayerElement.clip
                this.ambientShadowColor = Color(this@ShadowGraphicsLayerElement.ambientColor)
                this.spotShadowColor = Color(this@ShadowGraphicsLayerElement.spotColor)
            }
            // Push the new block to the wrapped layout coordinator (node kind mask 2)
            if (this.node.isAttached) {
                NodeLookup.requireCoordinator(this, 2).wrapped?.updateLayerBlock(layerBlock, true)
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShadowGraphicsLayerElement) return false
        if (!ColorTokens.areEqual(elevation, other.elevation)) return false
        if (shape != other.shape) return false
        if (clip != other.clip) return false
        if (ambientColor != other.ambientColor) return false
        if (spotColor != other.spotColor) return false

        return true
    }

    /**
     * Combines all five fields with the multiplier 31, starting from the elevation hash.
     */
    override fun hashCode() = elevation.hashCode().let {
        it * 31 + shape.hashCode()
    }.let {
        it * 31 + clip.hashCode()
    }.let {
        it * 31 + ambientColor.hashCode()
    }.let {
        it * 31 + spotColor.hashCode()
    }

    /**
     * Colors are printed as Color instead of raw ULong bits.
     */
    override fun toString() = "ShadowGraphicsLayerElement(" +
        "elevation=$elevation, " +
        "shape=$shape, " +
        "clip=$clip, " +
        "ambientColor=${Color(ambientColor)}, " +
        "spotColor=${Color(spotColor)})"
}
