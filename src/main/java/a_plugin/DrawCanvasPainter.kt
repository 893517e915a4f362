/*
 * Carries out DrawScope drawing calls by unpacking offsets and sizes into float edges and
 * forwarding them to the canvas held in drawParams. Each call first prepares a paint. Two paints
 * are created lazily and reused by every call: strokePaint, set to style 0 and returned for
 * EmptyTextStyle.EMPTY, and fillPaint, set to PaintStyles.STROKE and returned for StrokeStyle and
 * used by drawLine. configurePaint prepares solid colors and buildPaint prepares brushes and
 * images. Because the paints are shared, a returned paint keeps its settings only until the next
 * draw call changes them.
 */
package a_plugin

// Offsets and sizes are packed longs: x or width in the high 32 bits, y or height in the low 32 bits.
class DrawCanvasPainter : DrawScope {
    /**
     * Null until the first request for EmptyTextStyle.EMPTY, which creates it with style 0.
     */
    var strokePaint: PlatformPaint? = null
    /**
     * Created on first use by getFillPaint. It is then shared by drawLine and every StrokeStyle
     * draw, so each of them overwrites the others' settings.
     */
    var fillPaint: PlatformPaint? = null

    /**
     * Its fields are read on every call rather than cached, so changing them affects the next
     * draw.
     */
    val drawParams = DrawParams()
    override val drawContext = CanvasDrawContext(this)

    /** stroke implementation */
    override fun drawArc(
        color: Long,
        startAngle: Float,
        sweepAngle: Float,
        topLeft: Long,
        size: Long,
        alpha: Float,
        style: StrokeStyle,
        blendMode: Int
    ) {
        // Right and bottom are topLeft plus size. For example, topLeft x=10, y=20 with size 30 by
        // 40 gives left 10, top 20, right 40, bottom 60.
        drawParams.canvas.drawArc(
            Float.fromBits((topLeft shr 32).toInt()),
            Float.fromBits((topLeft and 0xffffffffL).toInt()),
            Float.fromBits((topLeft shr 32).toInt()) + Float.fromBits((size shr 32).toInt()),
            Float.fromBits((topLeft and 0xffffffffL).toInt()) + Float.fromBits((size and 0xffffffffL).toInt()),
            startAngle,
            sweepAngle,
            configurePaint(this, color, style, alpha, blendMode)
        )
    }

    /** stroke implementation */
    override fun drawLine(
        color: Long,
        start: Long,
        end: Long,
        strokeWidth: Float,
        cap: Int,
        pathEffect: PathEffectWrapper?,
        blendMode: Int
    ) {
        val canvas = drawParams.canvas
        val filterQuality = DrawScopeDefaults.FILTER_QUALITY
        // Sets up fillPaint directly instead of going through getStrokePaint, because a line
        // brings its own width, cap and path effect rather than a StrokeStyle.
        val paint = getFillPaint()
        val platformPaint = paint as PlatformPaint
        val nativePaint = platformPaint.nativePaint
        // Each property is written only when it differs from the paint's current value. The native
        // ARGB color is converted with ColorConversions.fromArgb before it is compared.
        if (ColorConversions.fromArgb(nativePaint.color) != color) {
            platformPaint.setColor(color)
        }
        // Clears any shader and color filter left by an earlier brush or image draw on this shared
        // paint.
        if (platformPaint.shader != null) {
            platformPaint.setShader(null)
        }
        if (platformPaint.colorFilter != null) {
            platformPaint.setColorFilter(null)
        }
        if (platformPaint.blendMode != blendMode) {
            platformPaint.setBlendMode(blendMode)
        }
        if (nativePaint.strokeWidth != strokeWidth) {
            platformPaint.setStrokeWidth(strokeWidth)
        }
        // Lines always use a miter limit of 4 and join 0
        if (nativePaint.strokeMiter != 4.0f) {
            nativePaint.strokeMiter = 4.0f
        }
        if (platformPaint.getStrokeCap() != cap) {
            platformPaint.setStrokeCap(cap)
        }
        // Join 0 is set on every line, replacing any join that a StrokeStyle draw left on the
        // paint.
        if (platformPaint.getStrokeJoin() != 0) {
            platformPaint.setStrokeJoin(0)
        }
        if (platformPaint.pathEffect != pathEffect) {
            platformPaint.setPathEffect(pathEffect)
        }
        if (platformPaint.getFilterQuality() != filterQuality) {
            platformPaint.setFilterQuality(filterQuality)
        }
        canvas.drawLine(start, end, paint)
    }

    /** stroke + fill implementation */
    override fun drawOval(
        brush: ShapeBrush,
        size: Long,
        style: DrawStyle,
        blendMode: Int
    ) {
        // Bounds start at the origin and span the packed size, and a sweep from 0 to 360 degrees
        // closes the oval. Alpha is fixed at 1.0 and no color filter is used.
        drawParams.canvas.drawArc(
            0f,
            0f,
            0f + Float.fromBits((size shr 32).toInt()),
            0f + Float.fromBits((size and 0xffffffffL).toInt()),
            0f,
            360f,
            configureBrushPaint(this, brush, style, 1.0f, null, blendMode)
        )
    }

    /** stroke + fill implementation */
    override fun drawRect(
        color: Long,
        topLeft: Long,
        size: Long,
        alpha: Float,
        style: DrawStyle,
        blendMode: Int
    ) {
        drawParams.canvas.drawRect(
            Float.fromBits((topLeft shr 32).toInt()),
            Float.fromBits((topLeft and 0xffffffffL).toInt()),
            Float.fromBits((topLeft shr 32).toInt()) + Float.fromBits((size shr 32).toInt()),
            Float.fromBits((topLeft and 0xffffffffL).toInt()) + Float.fromBits((size and 0xffffffffL).toInt()),
            configurePaint(this, color, style, alpha, blendMode)
        )
    }

    /** stroke + fill implementation */
    override fun drawRoundRect(
        color: Long,
        topLeft: Long,
        size: Long,
        cornerRadius: Long,
        style: DrawStyle,
        blendMode: Int
    ) {
        // cornerRadius is packed like an offset, with the x radius in the high bits and the y
        // radius in the low bits. Alpha is always 1.0 here.
        drawParams.canvas.drawRoundRect(
            Float.fromBits((topLeft shr 32).toInt()),
            Float.fromBits((topLeft and 0xffffffffL).toInt()),
            Float.fromBits((topLeft shr 32).toInt()) + Float.fromBits((size shr 32).toInt()),
            Float.fromBits((topLeft and 0xffffffffL).toInt()) + Float.fromBits((size and 0xffffffffL).toInt()),
            Float.fromBits((cornerRadius shr 32).toInt()),
            Float.fromBits((cornerRadius and 0xffffffffL).toInt()),
            configurePaint(this, color, style, 1.0f, blendMode)
        )
    }

    /** stroke + fill implementation */
    override fun drawCircle(
        color: Long,
        radius: Float,
        center: Long,
        style: DrawStyle,
        blendMode: Int
    ) {
        // The center stays packed and goes to the canvas unchanged. Alpha is fixed at 1.0.
        drawParams.canvas.drawCircle(
            center,
            configurePaint(this, color, style, 1.0f, blendMode),
            radius
        )
    }

    /** stroke + fill implementation */
    override fun drawPath(
        path: GraphicsPath,
        color: Long,
        alpha: Float,
        style: DrawStyle,
        blendMode: Int
    ) {
        drawParams.canvas.drawPath(
            path,
            configurePaint(this, color, style, alpha, blendMode)
        )
    }

    override fun drawPathAll(
        path: GraphicsPath,
        brush: DrawBrush,
        alpha: Float,
        style: DrawStyle,
        blendMode: Int
    ) {
        // Unlike drawPath, the color comes from the brush through buildPaint, and any earlier
        // color filter is cleared.
        drawParams.canvas.drawPath(
            path,
            configureBrushPaint(this, brush, style, alpha, null, blendMode)
        )
    }

    override fun drawImage(
        image: BitmapImage,
        topLeft: Long,
        srcSize: Long,
        dstSize: Long,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilterWrapper?,
        blendMode: Int,
        filterQuality: Int
    ) {
        // With no brush, buildPaint resets the paint to black at the given alpha and then applies
        // the caller's color filter and filter quality.
        drawParams.canvas.drawImage(
            image,
            topLeft,
            srcSize,
            dstSize,
            buildPaint(
                brush = null,
                style = style,
                alpha = alpha,
                colorFilter = colorFilter,
                blendMode = blendMode,
                filterQuality = filterQuality
            )
        )
    }

    override val density: Float
        get() = drawParams.density.density
    override val fontScale: Float
        get() = drawParams.density.fontScale
    override val layoutDirection: DensityHolder
        get() = drawParams.layoutDirection

    /**
     * Defaults give a drawing state before any target is assigned: canvas starts as
     * NoOpCanvas.INSTANCE and size as UnknownPluginResolutionOption.EMPTY.
     */
    data class DrawParams(
        var density: LayoutDirectionHolder = DensityDefaults.DEFAULT,
        var layoutDirection: DensityHolder = DensityHolder.Ltr,
        var canvas: ColorFilterHolder = NoOpCanvas.INSTANCE,
        var size: UnknownPluginResolutionOption = UnknownPluginResolutionOption.EMPTY,
    )

    companion object {
        /**
         * Chooses the paint for the given style and multiplies the color's own alpha by alpha
         * unless alpha is exactly 1.0. For example, a color with alpha 0.8 drawn at 0.5 ends up at
         * 0.4. It then clears the shader and color filter and sets the blend mode and the default
         * filter quality.
         */
        @JvmStatic
        fun configurePaint(
            painter: DrawCanvasPainter,
            color: Long,
            style: DrawStyle,
            alpha: Float,
            blendMode: Int
        ): DrawPaint {
            val filterQuality = DrawScopeDefaults.FILTER_QUALITY
            val paint = painter.getStrokePaint(style)
            val paintColor = if (alpha == 1.0f) {
                color
            } else {
                BrushDefaults.withAlpha(BrushDefaults.alpha(color) * alpha, color)
            }

            val platformPaint = paint as PlatformPaint
            if (ColorConversions.fromArgb(platformPaint.nativePaint.color) != paintColor) {
                platformPaint.setColor(paintColor)
            }
            if (platformPaint.shader != null) {
                platformPaint.setShader(null)
            }
            if (platformPaint.colorFilter != null) {
                platformPaint.setColorFilter(null)
            }
            if (platformPaint.blendMode != blendMode) {
                platformPaint.setBlendMode(blendMode)
            }
            if (platformPaint.getFilterQuality() != filterQuality) {
                platformPaint.setFilterQuality(filterQuality)
            }

            return paint
        }

        /**
         * Forwards to buildPaint with the default filter quality.
         */
        @JvmStatic
        fun configureBrushPaint(
            painter: DrawCanvasPainter,
            brush: DrawBrush?,
            style: DrawStyle,
            alpha: Float,
            colorFilter: ModeColorFilter?,
            blendMode: Int
        ): DrawPaint {
            return painter.buildPaint(
                brush,
                style,
                alpha,
                colorFilter,
                blendMode,
                DrawScopeDefaults.FILTER_QUALITY
            )
        }
    }

    /**
     * Prepares the style-matched paint either for a brush, which writes its own shader or color
     * through applyTo using drawSize() and alpha, or for plain black when the brush is null. Color
     * filter, blend mode and filter quality are set in both cases, so a null colorFilter clears
     * any earlier one.
     */
    fun buildPaint(
        brush: DrawBrush?,
        style: DrawStyle,
        alpha: Float,
        colorFilter: ColorFilterWrapper?,
        blendMode: Int,
        filterQuality: Int
    ): DrawPaint {
        val paint = getStrokePaint(style)
        val platformPaint = paint as PlatformPaint

        if (brush != null) {
            brush.applyTo(drawSize(), paint, alpha)
        } else {
            // Without a brush the paint is reset to plain black with the given alpha
            val nativePaint = platformPaint.nativePaint
            if (platformPaint.shader != null) {
                platformPaint.setShader(null)
            }
            val black = BrushDefaults.BLACK
            if (ColorConversions.fromArgb(nativePaint.color) != black) {
                platformPaint.setColor(black)
            }
            // Native alpha is divided by 255 so it can be compared on the 0 to 1 scale. For
            // example, native 128 gives about 0.502, so a request for 0.5 still calls setAlpha.
            if (nativePaint.alpha / 255.0f != alpha) {
                platformPaint.setAlpha(alpha)
            }
        }
        if (platformPaint.colorFilter != colorFilter) {
            platformPaint.setColorFilter(colorFilter)
        }
        if (platformPaint.blendMode != blendMode) {
            platformPaint.setBlendMode(blendMode)
        }
        if (platformPaint.getFilterQuality() != filterQuality) {
            platformPaint.setFilterQuality(filterQuality)
        }
        return paint
    }

    /**
     * The first call creates the paint and stores it. Later calls return that same instance with
     * whatever settings the last draw left on it.
     */
    fun getFillPaint(): DrawPaint {
        val fillPaint = fillPaint
        return if (fillPaint == null) {
            val paint = PlatformPaint()
            paint.setStyle(PaintStyles.STROKE)
            paint.also { this.fillPaint = it }
        } else {
            fillPaint
        }
    }

    /**
     * Maps a draw style to one of the two shared paints. EmptyTextStyle.EMPTY returns strokePaint.
     * A StrokeStyle returns fillPaint after copying width, cap, miter, join and path effect onto
     * it. Any other style throws NoWhenBranchMatchedException.
     */
    fun getStrokePaint(style: DrawStyle): DrawPaint {
        return when (style) {
            EmptyTextStyle.EMPTY -> strokePaint ?: PlatformPaint().apply {
                // fill style
                setStyle(0)
            }.also { strokePaint = it }
            is StrokeStyle -> {
                val fill = getFillPaint()
                val platformPaint = fill as PlatformPaint
                val nativePaint = platformPaint.nativePaint
                if (nativePaint.strokeWidth != style.width) {
                    platformPaint.setStrokeWidth(style.width)
                }
                if (platformPaint.getStrokeCap() != style.cap) {
                    platformPaint.setStrokeCap(style.cap)
                }
                if (nativePaint.strokeMiter != style.miter) {
                    nativePaint.strokeMiter = style.miter
                }
                if (platformPaint.getStrokeJoin() != style.join) {
                    platformPaint.setStrokeJoin(style.join)
                }
                if (platformPaint.pathEffect != style.pathEffect) {
                    platformPaint.setPathEffect(style.pathEffect)
                }
                fill
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
