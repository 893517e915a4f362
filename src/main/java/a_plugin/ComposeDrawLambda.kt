/*
 * Serves as several Compose callbacks that read one MutableState each time they are invoked. Kind
 * 0 fills the area with a color, kind 1 draws a rotating gradient ring, kind 2 sets layer alpha,
 * kind 3 negates a Boolean, and any other kind returns a packed pixel offset. Because the state is
 * read inside invoke, each pass sees its latest value.
 */
package a_plugin

class ComposeDrawLambda(
    private val valueState: MutableState<*>,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                value as DrawScope
                val color = valueState.value as BrushDefaults
                if (color != BrushDefaults.Unspecified) {
                    value.drawRect(color)
                }
                return Unit
            }
            1 -> {
                value as DrawScope
                val floatValue = (valueState.value as Number).toFloat()
                val center = value.center
                val drawContext = value.drawContext
                val size = drawContext.size
                // The canvas is saved before rotating, and the finally block restores it, so the
                // rotation does not leak into later drawing even if drawing throws.
                drawContext.canvas.save()

                try {
                    drawContext.transform.rotate(floatValue, center)
                    // The first color repeats at the end, so the sweep closes without a seam where
                    // 360 degrees meets 0.
                    Brush.sweepGradient(
                        listOf(
                            LoadingTokens.firstColor,
                            LoadingTokens.secondColor,
                            LoadingTokens.thirdColor,
                            LoadingTokens.firstColor,
                        ),
                        Offset.Unspecified,
                    ).let { brush ->
                        val width = value.size.width.toInt().toFloat()
                        val strokeWidth = LoadingTokens.strokeWidth
                        // Sizes are truncated to whole pixels before the stroke value is
                        // subtracted. An area of 100.7 by 80.4 with a stroke value of 4 packs
                        // width 96 and height 76.
                        val height = value.size.height.toInt() - strokeWidth.value
                        // width in the high 32 bits and height in the low 32 bits, as raw float bits
                        val depth = ((width - strokeWidth.value).toRawBits().toLong() shl 32) or
                            (height.toRawBits().toLong() and 4294967295L)
                        value.drawRing(
                            brush,
                            depth,
                            StrokeStyle(width = value.toPx(strokeWidth), cap = StrokeCap.Round),
                            DrawScope.DefaultBlendMode
                        )
                    }
                } finally {
                    restoreCanvas(drawContext, size)
                }

                return Unit
            }
            2 -> {
                value as GraphicsLayerScope
                val floatValue = (valueState.value as Number).toFloat()
                value.alpha = floatValue
                return Unit
            }
            3 -> {
                return !(valueState.value as Boolean)
            }
            else -> {
                // x in the high 32 bits, y = 0 in the low 32 bits
                val packed = ((value as Density).roundToPx((valueState.value as ColorTokens).horizontalOffset)
                    .toLong() shl 32) or (0xffffffffL and 0L)

                return PackedIntPair(packed)
            }
        }
    }
}
