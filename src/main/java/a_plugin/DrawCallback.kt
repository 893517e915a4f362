/*
 * Bundles four drawing or measuring callbacks in one Function1, picked by variant. Each branch
 * casts first, second and third to the types it needs and reads packedValue as a size, a text
 * range or a color. Variant 1 walks the lines of one paragraph and writes four floats per
 * character into a shared buffer. It advances the shared index and y-offset refs, so the same
 * callback can be invoked paragraph after paragraph. The other variants draw into the scope passed
 * as the argument, and each undoes its canvas change in a finally block.
 */
package a_plugin

import android.graphics.BlurMaskFilter
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.text.AndroidParagraph
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

class DrawCallback : Function1<Any?, Unit> {
    // 0 draws an image, 1 collects character bounds, 2 draws a progress arc, anything else draws an outline shadow.
    private val variant: Int
    /**
     * Means something different per variant: the source image size for 0, the packed text range
     * for 1, the arc color for 2 and the shadow color otherwise.
     */
    private val packedValue: Long
    private val first: Any?
    private val second: Any?
    private val third: Any?

    constructor(packedValue: Long, buffer: FloatArray, characterIndex: Ref.IntRef, yOffset: Ref.FloatRef) {
        // The refs are shared between calls, so consecutive paragraphs write into successive
        // buffer slots at growing heights.
        variant = 1
        this.packedValue = packedValue
        first = buffer
        second = characterIndex
        third = yOffset
    }

    /**
     * The caller chooses the variant, and the argument types must match what that branch casts to,
     * or invoke throws ClassCastException.
     */
    constructor(first: Any?, second: Any?, packedValue: Long, third: Any?, variant: Int) {
        this.variant = variant
        this.first = first
        this.second = second
        this.packedValue = packedValue
        this.third = third
    }

    override fun invoke(arg: Any?) {
        when (variant) {
            0 -> {
                val bounds = first as Bounds
                val imageRef = second as Ref.ObjectRef<*>
                val srcSize = packedValue
                val colorFilter = third as ColorFilterSpec
                val scope = arg as NodeDrawScope
                scope.drawContent()
                val left = bounds.left
                val top = bounds.top
                val canvasScope = scope.canvasScope
                // The image is placed at the bounds' top left by translating the canvas. The
                // finally block translates back even if drawing throws, so later draws are not
                // shifted.
                canvasScope.drawContext.transform.translate(left, top)
                try {
                    DrawScope.drawImageWithDefaults(
                        scope, imageRef.element as BitmapImage, 0L, srcSize, 0L, 0.0f, colorFilter, 0, 890
                    )
                } finally {
                    canvasScope.drawContext.transform.translate(-left, -top)
                }
            }
            1 -> {
                val buffer = first as FloatArray
                val characterIndex = second as Ref.IntRef
                val yOffset = third as Ref.FloatRef
                val para = arg as ParagraphInfo
                // Clamps the requested range to this paragraph before converting to local offsets.
                // For a paragraph covering 10 to 20 and a range of 5 to 15, pstart is 10 and pend
                // is 15.
                val pstart = if (para.startIndex > TextRanges.start(packedValue)) para.startIndex else TextRanges.start(packedValue)
                val pend = if (para.endIndex >= TextRanges.end(packedValue)) TextRanges.end(packedValue) else para.endIndex
                val localRange = ComposeUiHelpers.packTextRange(para.toLocalIndex(pstart), para.toLocalIndex(pend))

                var index = characterIndex.element
                val para2 = para.paragraph as AndroidParagraph
                val textLayout = para2.layout
                val startOffset = TextRanges.start(localRange)
                val endOffset = TextRanges.end(localRange)
                val layout = textLayout.layout
                val textLength = layout.text.length
                // These checks cover a negative start, a start at or past the text end, an empty
                // or reversed range, and an end beyond the text.
                if (startOffset < 0) {
                    InlineChecks.throwIllegalArgumentException("startOffset must be > 0")
                }
                if (startOffset >= textLength) {
                    InlineChecks.throwIllegalArgumentException("startOffset must be less than text length")
                }
                if (endOffset <= startOffset) {
                    InlineChecks.throwIllegalArgumentException("endOffset must be greater than startOffset")
                }
                if (endOffset > textLength) {
                    InlineChecks.throwIllegalArgumentException("endOffset must be smaller or equal to text length")
                }
                val charCount = endOffset - startOffset
                // Each character needs four floats, so 12 free slots and 4 characters fail the
                // check because 12 < 16.
                if (buffer.size - index < charCount * 4) {
                    InlineChecks.throwIllegalArgumentException("array.size - arrayStart must be greater or equal than (endOffset - startOffset) * 4")
                }

                // endOffset is exclusive, so the last character's line is found from endOffset -
                // 1.
                val lineStartIndex = layout.getLineForOffset(startOffset)
                val lineEndIndex = layout.getLineForOffset(endOffset - 1)
                val positionCache = PositionCache(textLayout)

                var i = lineStartIndex
                while (i <= lineEndIndex) {
                    val lineStartOffset = layout.getLineStart(i)
                    val lineEndOffset = textLayout.lineEnd(i)

                    // Limits the loop to the part of the range on line i. endX is a character
                    // offset, not a coordinate.
                    var j = max(startOffset, lineStartOffset)
                    val endX = min(endOffset, lineEndOffset)

                    val top = textLayout.lineTop(i)
                    val bottom = textLayout.lineBottom(i)

                    // 1 is Layout.DIR_LEFT_TO_RIGHT
                    val isLtr = layout.getParagraphDirection(i) == 1

                    while (j < endX) {
                        val isRtl = layout.isRtlCharAt(j)
                        val left: Float
                        val right: Float
                        // For a right-to-left character, the position at j is the right edge and
                        // the position at j + 1 is the left edge. The last argument is true when
                        // the character's direction matches the paragraph's.
                        if (isLtr && !isRtl) {
                            left = positionCache.horizontalPosition(j, false, false, true)
                            right = positionCache.horizontalPosition(j + 1, true, true, true)
                        } else if (isLtr && isRtl) {
                            right = positionCache.horizontalPosition(j, false, false, false)
                            left = positionCache.horizontalPosition(j + 1, true, true, false)
                        } else if (!isLtr && isRtl) {
                            right = positionCache.horizontalPosition(j, false, false, true)
                            left = positionCache.horizontalPosition(j + 1, true, true, true)
                        } else {
                            left = positionCache.horizontalPosition(j, false, false, false)
                            right = positionCache.horizontalPosition(j + 1, true, true, false)
                        }
                        buffer[index] = left
                        buffer[index + 1] = top
                        buffer[index + 2] = right
                        buffer[index + 3] = bottom
                        index += 4
                        j++
                    }

                    i++
                }

                // Shift the written tops and bottoms by the height of the paragraphs above.
                var offsetIndex = characterIndex.element
                // Covers only the slots this call wrote, four per character. Starting at 8 with 5
                // characters, slots 8 to 27 are shifted.
                val end = TextRanges.length(localRange) * 4 + characterIndex.element
                while (offsetIndex < end) {
                    val offset = yOffset.element
                    buffer[offsetIndex + 1] = buffer[offsetIndex + 1] + offset
                    buffer[offsetIndex + 3] = buffer[offsetIndex + 3] + offset
                    offsetIndex += 4
                }
                // Stores the next free slot. The paragraph's height is added only after the shift,
                // so this paragraph used the height of the paragraphs above it.
                characterIndex.element = end
                yOffset.element = para2.height + yOffset.element
            }
            2 -> {
                val progress = first as FloatProducer
                val alphaState = second as ValueState
                val color = packedValue
                val arrowPath = third as ArrowPath
                val scope = arg as DrawScope
                val offset = progress.invoke()
                // Maps progress from 0.4..1 onto 0..1. At 0.7, (0.7 - 0.4) * 5 / 3 = 0.5. Below
                // 0.4 the result is 0, and above 1 the min caps it at 1.
                val adjustedPercent = max(min(1.0f, offset) - 0.4f, 0.0f) * 5 / 3
                // Only the part of |offset| beyond 1 counts, capped at 2. Offset 1.5 gives 0.5,
                // which adds 0.5 - 0.25 / 4 = 0.4375 to the sum below before halving.
                val overshoot = (abs(offset) - 1.0f).coerceIn(0.0f, 2.0f)
                // rotation is a fraction of a turn. At offset 0.7 it is (0.2 - 0.25) * 0.5 =
                // -0.025, so the angle arguments become -9 and (0.4 - 0.025) * 360 = 135 degrees.
                val rotation = (0.4f * adjustedPercent + -0.25f + (overshoot - overshoot.pow(2) / 4)) * 0.5f
                val degrees = 360f
                val scale = min(1.0f, adjustedPercent)
                val values = ArrowValues(rotation, rotation * degrees, (0.8f * adjustedPercent + rotation) * degrees, scale)
                val alpha = (alphaState.value as Number).toFloat()
                val rotationDegrees = values.rotation
                val pivot = scope.center()
                val drawContext = scope.drawContext()
                val previousSize = drawContext.size()
                // The canvas is saved before rotating about the center. The finally block restores
                // it together with the size captured earlier, so the rotation does not leak into
                // later drawing.
                drawContext.canvas().save()
                try {
                    drawContext.transform.rotate_Uv8p0NA(rotationDegrees, pivot)
                    val arcRadiusPx = scope.toPx_0680j_4(IndicatorDrawing.ArcRadius)
                    val strokeWidth = IndicatorDrawing.StrokeWidth
                    // The arc's circle has a radius of ArcRadius plus half the stroke width and is
                    // centered in the scope.
                    val arcBounds = RectFactory.fromCircle(
                        scope.toPx_0680j_4(strokeWidth) / 2.0f + arcRadiusPx, SizeMath.center(scope.size())
                    )
                    val startAngle = values.startAngle
                    val sweepAngle = values.endAngle - startAngle
                    val topLeft = arcBounds.topLeft()
                    val arcSize = arcBounds.size()
                    val strokeWidthPx = scope.toPx_0680j_4(strokeWidth)
                    DrawScope.drawArcWithDefaults(
                        scope, color, startAngle, sweepAngle, topLeft, arcSize, alpha,
                        StrokeStyle(strokeWidthPx, cap = 0), 768
                    )
                    IndicatorDrawing.drawArrow(scope, arrowPath, arcBounds, color, alpha, values, strokeWidth)
                } finally {
                    DrawContextUtils.restore(drawContext, previousSize)
                }
            }
            else -> {
                val shadow = first as ShadowSpec
                val shape = second as ShapeSpec
                val offset = third as OffsetHolder?
                val scope = arg as DrawScope
                val outline = shape.createOutline_Pq9zytI(
                    ShadowUtils.shadowSize(scope, shadow), scope.layoutDirection, scope
                )
                val paint = PaintWrapper()
                paint.applyColor(packedValue)
                paint.applyAlpha(shadow.alpha())
                // A blur mask filter is attached only when the blur radius in pixels is positive.
                if (scope.toPx_0680j_4(shadow.blurRadius()) > 0.0f) {
                    val blurRadiusPx = scope.toPx_0680j_4(shadow.blurRadius())
                    val blur = BlurMaskFilter.Blur.NORMAL
                    val filter = BlurMaskFilter(blurRadiusPx, blur)
                    paint.nativePaint.setMaskFilter(filter)
                }
                val canvas = scope.drawContext().canvas()
                canvas.save()
                // A non-null OffsetHolder replaces the shadow's own offsets. Its packed long holds
                // x as float bits in the high 32 bits and y in the low 32 bits.
                canvas.translate(
                    if (offset != null) Float.fromBits((offset.packedOffset shr 32).toInt()) else scope.toPx_0680j_4(shadow.offsetX()),
                    if (offset != null) Float.fromBits((offset.packedOffset and 0xffffffffL).toInt()) else scope.toPx_0680j_4(shadow.offsetY())
                )
                canvas.drawOutline(outline, paint)
                canvas.restore()
            }
        }
    }
}
