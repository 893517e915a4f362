package a_plugin

// Layer and draw lambdas for the image snapshot flyout, selected by case index.
class GraphicsLayerLambda(
    val params: ImageSnapshotFlyoutAnimationState,
    val caseIndex: Int,
) : Function1<Any?, Unit> {
    /**
     * Case 0 sets only alpha. Case 1 sets alpha, scale and translation. Any other index draws the
     * content, then a flash overlay.
     */
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                val alpha = params.fadeAlpha
                (p1 as LayerProperties).setAlpha(alpha)
            }
            1 -> {
                val state = params
                val alpha = state.flyoutAlpha
                val layer = p1 as LayerProperties
                layer.setAlpha(alpha)
                val scale = state.scale
                // The same scale on both axes keeps the aspect ratio.
                layer.setScaleX(scale)
                layer.setScaleY(scale)
                // The lower 32 bits of the packed offset hold one float component.
                layer.setTranslation(Float.fromBits((state.offset and 0xffffffffL).toInt()))
            }
            else -> {
                val scope = p1 as DrawContentScope
                // Content is drawn first so the flash rectangle lands on top of it.
                scope.drawContent()
                val color = ColorHolder.overlayColor
                val alpha = params.flashAlpha
                DrawHelpers.drawRect(scope, color, 0L, 0L, alpha, null, BlendModes.flashBlend, 54)
            }
        }
    }
}
