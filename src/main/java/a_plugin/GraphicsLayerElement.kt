/*
 * Holds a graphics layer's full parameter set as an immutable modifier element. getNode builds a
 * GraphicsLayerNode from these values. setNode copies every field onto an existing node and, when
 * that node is attached, hands its layer block to a wrapper found through
 * Nodes.requireCoordinator. equals and hashCode cover the same nineteen fields, so elements with
 * identical parameters compare equal. toString lists the fields in declaration order.
 */
package a_plugin

import androidx.compose.ui.Modifier

/**
 * Every field is read-only, so changing a layer means building a new element, which setNode then
 * copies onto the existing node.
 */
internal class GraphicsLayerElement(
    val scaleX: Float,
    val scaleY: Float,
    val alpha: Float,
    val translationX: Float,
    val translationY: Float,
    val shadowElevation: Float,
    val rotationX: Float,
    val rotationY: Float,
    val rotationZ: Float,
    val cameraDistance: Float,
    val transformOrigin: Long,
    val shape: ButtonColors,
    val clip: Boolean,
    val renderEffect: CachedRenderEffect?,
    val ambientShadowColor: Long,
    val spotShadowColor: Long,
    val compositingStrategy: Int,
    val blendMode: Int,
    val colorFilter: ColorFilterWrapper?,
) : ModifierNodeHolder() {
    /**
     * The arguments are passed by position, so the GraphicsLayerNode constructor parameters must
     * stay in the same order as these nineteen values.
     */
    override fun getNode(): Modifier.Node {
        return GraphicsLayerNode(
            scaleX,
            scaleY,
            alpha,
            translationX,
            translationY,
            shadowElevation,
            rotationX,
            rotationY,
            rotationZ,
            cameraDistance,
            transformOrigin,
            shape,
            clip,
            renderEffect,
            ambientShadowColor,
            spotShadowColor,
            compositingStrategy,
            blendMode,
            colorFilter,
        )
    }

    override fun setNode(node: Modifier.Node) {
        // The node is expected to be one that getNode created; any other Modifier.Node type throws
        // ClassCastException here.
        val layerNode = node as GraphicsLayerNode
        layerNode.scaleX = this.scaleX
        layerNode.scaleY = this.scaleY
        layerNode.alpha = this.alpha
        layerNode.translationX = this.translationX
        layerNode.translationY = this.translationY
        layerNode.shadowElevation = this.shadowElevation
        layerNode.rotationX = this.rotationX
        layerNode.rotationY = this.rotationY
        layerNode.rotationZ = this.rotationZ
        layerNode.cameraDistance = this.cameraDistance
        layerNode.transformOrigin = this.transformOrigin
        layerNode.shape = this.shape
        layerNode.clip = this.clip
        layerNode.renderEffect = this.renderEffect
        layerNode.ambientShadowColor = this.ambientShadowColor
        layerNode.spotShadowColor = this.spotShadowColor
        layerNode.compositingStrategy = this.compositingStrategy
        layerNode.blendMode = this.blendMode
        layerNode.colorFilter = this.colorFilter
        val layerBlock = layerNode.layerBlock
        // Re-apply the layer block on the attached coordinator so the new parameters take effect.
        if (layerNode.node.isAttached) {
            // This runs only for attached nodes; a detached node just keeps the new field values.
            val nodeChain = Nodes.requireCoordinator(layerNode, 2)
            val layoutNodeWrapper = nodeChain.U
            // When U is null, the new values stay stored on the node but no further call is made.
            if (layoutNodeWrapper != null) {
                layoutNodeWrapper.o1(layerBlock, true)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GraphicsLayerElement) return false

        // Float.compare semantics apply here: NaN equals NaN, so equality stays reflexive, while
        // 0.0f and -0.0f count as different, which matches the bit-based Float.hashCode used for
        // scaleX.
        if (scaleX.compareTo(other.scaleX) != 0) return false
        if (scaleY.compareTo(other.scaleY) != 0) return false
        if (alpha.compareTo(other.alpha) != 0) return false
        if (translationX.compareTo(other.translationX) != 0) return false
        if (translationY.compareTo(other.translationY) != 0) return false
        if (shadowElevation.compareTo(other.shadowElevation) != 0) return false
        if (rotationX.compareTo(other.rotationX) != 0) return false
        if (rotationY.compareTo(other.rotationY) != 0) return false
        if (rotationZ.compareTo(other.rotationZ) != 0) return false
        if (cameraDistance.compareTo(other.cameraDistance) != 0) return false
        // transformOrigin is a packed Long and is compared through TransformOrigins.areEqual
        // rather than with ==.
        if (!TransformOrigins.areEqual(transformOrigin, other.transformOrigin)) return false
        if (shape != other.shape) return false
        if (clip != other.clip) return false
        if (renderEffect != other.renderEffect) return false
        if (ambientShadowColor != other.ambientShadowColor) return false
        if (spotShadowColor != other.spotShadowColor) return false
        if (compositingStrategy != other.compositingStrategy) return false
        if (blendMode != other.blendMode) return false
        if (colorFilter != other.colorFilter) return false

        return true
    }

    /**
     * Folds every field that equals compares into one Int, using a multiplier of 31 at each step.
     * Each local shadows a field name but holds the running hash up to and including that field.
     */
    override fun hashCode(): Int {
        val scaleX = ProxyHelper.addFloatHash(scaleX.hashCode() * 31, 31, scaleY)
        val alpha = ProxyHelper.addFloatHash(scaleX, 31, alpha)
        val translationX = ProxyHelper.addFloatHash(alpha, 31, translationX)
        val translationY = ProxyHelper.addFloatHash(translationX, 31, translationY)
        val shadowElevation = ProxyHelper.addFloatHash(translationY, 31, shadowElevation)
        val rotationX = ProxyHelper.addFloatHash(shadowElevation, 31, rotationX)
        val rotationY = ProxyHelper.addFloatHash(rotationX, 31, rotationY)
        val rotationZ = ProxyHelper.addFloatHash(rotationY, 31, rotationZ)
        val cameraDistance = ProxyHelper.addFloatHash(rotationZ, 31, cameraDistance)
        val transformOrigin = ViewHelpers.combineLongHash(cameraDistance, transformOrigin, 31)
        // The shape hash is added to the running value and multiplied by 31, and clip is folded in
        // next.
        val shapeHashCode = BodyTypeSetter.addBooleanHash((shape.hashCode() + transformOrigin) * 31, 31, clip)
        // A null renderEffect contributes 0.
        val renderEffectHashCode = (shapeHashCode + (renderEffect?.hashCode() ?: 0)) * 31
        val ambientShadowColor =
            BodyTypeSetter.addLongHash(renderEffectHashCode, ambientShadowColor, 31)
        val spotShadowColor = BodyTypeSetter.addLongHash(ambientShadowColor, spotShadowColor, 31)
        // addIntHash takes the field first and the running hash second, which is the reverse of
        // the addLongHash calls above; keep that order when editing.
        val compositingStrategy = StringUtils2.addIntHash(compositingStrategy, spotShadowColor, 31)
        val blendMode = StringUtils2.addIntHash(blendMode, compositingStrategy, 31)
        // colorFilter is added last with no further multiply, and a null colorFilter adds 0.
        return blendMode + (colorFilter?.hashCode() ?: 0)
    }

    /**
     * Fields appear in declaration order; the transform origin, the colors and the blend mode go
     * through helpers rather than being appended directly.
     */
    override fun toString(): String {
        val builder = StringBuilder("GraphicsLayerElement(scaleX=")
        builder.append(scaleX)
        builder.append(", scaleY=")
        builder.append(scaleY)
        builder.append(", alpha=")
        builder.append(alpha)
        builder.append(", translationX=")
        builder.append(translationX)
        builder.append(", translationY=")
        builder.append(translationY)
        builder.append(", shadowElevation=")
        builder.append(shadowElevation)
        builder.append(", rotationX=")
        builder.append(rotationX)
        builder.append(", rotationY=")
        builder.append(rotationY)
        builder.append(", rotationZ=")
        builder.append(rotationZ)
        builder.append(", cameraDistance=")
        builder.append(cameraDistance)
        builder.append(", transformOrigin=")
        builder.append(TransformOrigins.describe(transformOrigin) as Any?)
        builder.append(", shape=")
        builder.append(shape)
        builder.append(", clip=")
        builder.append(clip)
        builder.append(", renderEffect=")
        builder.append(renderEffect)
        builder.append(", ambientShadowColor=")
        // appendColor receives the label of the following field, so these two calls also write ",
        // spotShadowColor=" and ", compositingStrategy=".
        BodyTypeSetter.appendColor(ambientShadowColor, ", spotShadowColor=", builder)
        BodyTypeSetter.appendColor(spotShadowColor, ", compositingStrategy=", builder)
        // compositingStrategy is written inline, so 1 gives "CompositingStrategy(value=1)"; the
        // blend mode text and colorFilter follow it.
        return builder.append("CompositingStrategy(value=$compositingStrategy)" as Any).append(", blendMode=")
            .append(BlendModes.toDisplayString(blendMode) as Any?).append(", colorFilter=").append(colorFilter)
            .append(')').toString()
    }
}
