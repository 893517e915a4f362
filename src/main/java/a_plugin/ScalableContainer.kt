/*
 * Node that hands pointer handling to two ScalableContainerAction scopes, built with 1 and 0, and
 * forwards each pointer pass and each reset to both in that order. When the size changes, it
 * stores the size and writes a Dp value, converted from the upper 32 bits of the packed size, into
 * dimensionState.angleState.
 */
package a_plugin

class ScalableContainer(
    var dimensionState: WheelPickerState,
    var isScaled: Boolean,
    var mode: Int,
    var config: Mapper3,
) : DelegatingNodeBase(),
    PointerInputNode,
    LocalConsumerNode,
    RemeasureAwareNode {
    var widthDp: Float = 0f
    var heightDp: Float = 0f
    val size = androidx.compose.runtime.a.h(IntSizeValue(0L))
    val leftScope = delegate(Adaptive.validate(ScalableContainerAction(this, 1)))
    val rightScope = delegate(Adaptive.validate(ScalableContainerAction(this, 0)))

    override fun drawContent(
        innerScope: PointerEventInfo,
        outerScope: PointerEventStage,
        bounds: Long,
    ) {
        (leftScope as PointerHandlerNode).drawContent(innerScope, outerScope, bounds)
        (rightScope as PointerHandlerNode).drawContent(innerScope, outerScope, bounds)
    }

    /**
     * size.shr(32) keeps the upper half of the packed Long; for example, a high word of 300 gives
     * 300 before the Dp conversion.
     */
    override fun updateSize(size: Long) {
        this.size.value = IntSizeValue(SizeConversions.toIntSize(size))
        dimensionState.angleState.value =
            DpValue(RenderUtils.requireLayoutNode(this).e0.toDp_u2uoSUM(size.shr(32).toInt()))
    }

    override fun reset() {
        (leftScope as PointerHandlerNode).reset()
        (rightScope as PointerHandlerNode).reset()
    }

    companion object {
        /**
         * Multiplies a pixel value by the item size in pixels and divides by
         * ScaleDefaults.referenceSize in pixels, as Float. For example, 2.0 * 120 / 60 = 4.0.
         */
        @JvmStatic
        fun calculateScale(ie: ScalableContainer): Float {
            val e0 = RenderUtils.requireLayoutNode(ie).e0
            return e0.toPx_0680j_4(androidx.compose.material3.v2.h_2) *
                e0.roundToPx_0680j_4(ie.dimensionState.itemSize()) /
                e0.roundToPx_0680j_4(ScaleDefaults.referenceSize)
        }
    }
}
