package a_plugin

/**
 * Base class for content that draws itself into a [DrawScope].
 */
abstract class Painter {

    // Paint used for the compositing layer, and whether such a layer is needed
    private var paint: PaintState? = null
    private var useCompositingLayer = false

    // Last alpha and color filter applied, so unchanged values are not applied again
    private var alpha: Float = 1f
    private var colorFilter: ColorFilterWrapper? = null

    internal var layoutDirection = DensityHolder.Ltr

    /**
     * Returns the intrinsic size of the painter, width and height packed into a [Long].
     */
    abstract fun getIntrinsicSize(): Long

    /**
     * Draws the contents of the painter into the given [DrawScope].
     */
    abstract fun onDraw(drawScope: DrawScope)

    /**
     * Lets a subclass apply the alpha itself; returns true if it did.
     */
    protected open fun applyAlpha(alpha: Float): Boolean {
        return false
    }

    /**
     * Lets a subclass apply the color filter itself; returns true if it did.
     */
    protected open fun applyColorFilter(colorFilter: ColorFilterWrapper?): Boolean {
        return false
    }

    /**
     * Called when the layout direction of the draw scope has changed.
     */
    protected open fun onLayoutDirectionChanged(layoutDirection: DensityHolder) {
    }

    /**
     * Draws the painter into [drawScope], inset to [size]. When [alpha] or [colorFilter]
     * is not applied by the subclass, the content is drawn into a layer with that paint.
     */
    internal fun draw(
        drawScope: DrawScope,
        size: Long,
        alpha: Float = 1.0f,
        colorFilter: ColorFilterWrapper? = null
    ) {
        // Alpha is handled only when it changes. If the subclass applies it, the layer setting
        // stays as it was.
        if (this.alpha != alpha) {
            if (!applyAlpha(alpha)) {
                // Full opacity needs no layer, but an existing paint is reset so it stays in step.
                if (alpha == 1.0f) {
                    paint?.setAlpha(alpha)
                    useCompositingLayer = false
                } else {
                    obtainPaint().setAlpha(alpha)
                    useCompositingLayer = true
                }
            }
            this.alpha = alpha
        }

        if (this.colorFilter != colorFilter) {
            if (!applyColorFilter(colorFilter)) {
                if (colorFilter == null) {
                    paint?.setColorFilter(null)
                    useCompositingLayer = false
                } else {
                    obtainPaint().setColorFilter(colorFilter)
                    useCompositingLayer = true
                }
            }
            this.colorFilter = colorFilter
        }

        // onLayoutDirectionChanged runs only when the direction differs from the last draw.
        val layoutDirection = drawScope.layoutDirection
        if (this.layoutDirection != layoutDirection) {
            onLayoutDirectionChanged(layoutDirection)
            this.layoutDirection = layoutDirection
        }

        // Sizes hold the width in the high 32 bits and the height in the low 32 bits
        val canvasWidth = Float.fromBits((drawScope.b() shr 32).toInt())
        // A 200-wide canvas with a 150-wide size gives 50, so the right edge is inset by 50 and
        // content gets 150 from the left.
        val widthDiff = canvasWidth - Float.fromBits((size shr 32).toInt())
        val canvasHeight = Float.fromBits((drawScope.b() and 0xffffffffL).toInt())
        val heightDiff = canvasHeight - Float.fromBits((size and 0xffffffffL).toInt())
        drawScope.U().a.inset(
            0.0f, 0.0f, widthDiff, heightDiff
        )
        // The finally undoes the inset with the negated amounts, even if onDraw throws.
        try {
            // Nothing is drawn when alpha is zero or a dimension is not positive, but the inset is
            // still undone.
            if (alpha > 0.0f && Float.fromBits((size shr 32).toInt()) > 0.0f && Float.fromBits((size and 0xffffffffL).toInt()) > 0.0f) {
                if (useCompositingLayer) {
                    val width = Float.fromBits((size shr 32).toInt())
                    val height = Float.fromBits((size and 0xffffffffL).toInt())
                    val packedSize = (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
                    val bounds = Rect(0L, packedSize)
                    val canvas = drawScope.U().a()
                    // canvas.q() runs after onDraw even if onDraw throws, so the layer opened with
                    // the paint is always closed.
                    try {
                        canvas.a(bounds, obtainPaint())
                        onDraw(drawScope)
                    } finally {
                        canvas.q()
                    }
                } else {
                    onDraw(drawScope)
                }
            }
        } finally {
            drawScope.U().a.inset(
                0.0f, 0.0f, -widthDiff, -heightDiff
            )
        }
    }

    /**
     * Creates the paint on first use and reuses it afterwards.
     */
    private fun obtainPaint(): PaintState = paint ?: PaintState().also { paint = it }
}
