/*
 * Draws a leading-margin decoration only on the line where this span starts. It sets the Paint to
 * fill or to the stroke settings, applies alpha and a solid-color or shader brush, runs a
 * DrawLeadingMarginTask, and then puts the Paint's style, alpha, color and shader back.
 * getLeadingMargin reserves width only when defaultIndent is smaller than the start margin.
 */
package a_plugin

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import kotlin.math.abs
import kotlin.math.roundToInt

internal class StyledLeadingMarginSpan(
  val span: ButtonColors,
  val offsetX: Float,
  val offsetY: Float,
  indent: Float,
  brush: BrushPainter?,
  alpha: Float,
  pathEffect: AbstractDefaults,
  strokeWidth: LayoutDirectionHolder,
  defaultIndent: Float
) : LeadingMarginSpan {
  /**
   * Rounded sum, e.g. offsetX 3.4 plus indent 8.2 gives 11.6, rounded to 12.
   */
  private val startMargin: Int = (offsetX + indent).roundToInt()
  /**
   * Signed gap between defaultIndent and startMargin; a negative value is the width
   * getLeadingMargin reports.
   */
  private val indent: Int = defaultIndent.roundToInt() - startMargin
  private val brush: BrushPainter?
  private val alpha: Float
  private val pathEffect: AbstractDefaults
  private val strokeWidth: LayoutDirectionHolder

  override fun drawLeadingMargin(
    canvas: Canvas?,
    paint: Paint?,
    currentMargin: Int,
    direction: Int,
    top: Int,
    baseline: Int,
    bottom: Int,
    text: CharSequence?,
    lineStart: Int,
    lineEnd: Int,
    first: Boolean,
    layout: Layout?
  ) {
    if (canvas == null) {
      return
    }
    // Vertical center of the line box.
    val y = (top + bottom) / 2f
    // Margin left after removing startMargin, clamped so it is never negative.
    val start = (currentMargin - startMargin).coerceAtLeast(0)
    // Only the first line of the span draws; text must be Spanned or the cast throws.
    if ((text as Spanned).getSpanStart(this) == lineStart) {
      if (paint == null) {
        return
      }
      // Saved so the style can be put back after drawing.
      val s = paint.style
      if (pathEffect == EmptyTextStyle.EMPTY) {
        paint.style = Paint.Style.FILL
      } else {
        // Any pathEffect other than EMPTY or StrokeStyle throws.
        if (pathEffect !is StrokeStyle) {
          throw NoWhenBranchMatchedException()
        }
        val p = pathEffect as StrokeStyle
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = p.width
        paint.strokeMiter = p.miter
        paint.strokeCap = BorderModifiers.toStrokeCap(p.cap)
        paint.strokeJoin = BorderModifiers.toStrokeJoin(p.join)
        val e = p.pathEffect
        // Unwraps the platform path effect, or clears any effect left on the shared Paint.
        paint.pathEffect = if (e != null) (e as AndroidPathEffectWrapper).effect else null
      }
      // Packs offsetX's raw bits into the high 32 bits and offsetY's into the low 32 bits of one
      // Long.
      val paintOffset = (offsetX.toRawBits().toLong() shl 32) or (offsetY.toRawBits().toLong() and 0xFFFFFFFFL)
      val drawTask = DrawLeadingMarginTask(this, paintOffset, direction, canvas, paint, start, y)
      // Without a brush the Paint's current color is used, and only alpha may change.
      if (brush == null) {
        var oldAlpha0: Int? = null
        // NaN alpha leaves the Paint's alpha as it is; otherwise 0..1 becomes 0..255 with rint,
        // e.g. 0.5 gives 127.5, which rounds to 128.
        if (!alpha.isNaN()) {
          oldAlpha0 = paint.alpha
          paint.alpha = Math.rint((alpha * 255.0f).toDouble()).toInt()
        }
        drawTask.invoke()
        if (oldAlpha0 != null) paint.alpha = oldAlpha0
      } else if (brush is SolidColor) {
        val sc = paint.color
        var oldAlpha1: Int? = null
        if (!alpha.isNaN()) {
          oldAlpha1 = paint.alpha
          paint.alpha = Math.rint((alpha * 255.0f).toDouble()).toInt()
        }
        // The previous color is kept in sc and put back right after drawing.
        paint.color = CoroutineLauncher.toColorInt(brush.value)
        drawTask.invoke()
        paint.color = sc
        if (oldAlpha1 != null) paint.alpha = oldAlpha1
      } else if (brush is ShaderBrush) {
        val shader = paint.shader
        var oldAlpha2: Int? = null
        if (!alpha.isNaN()) {
          oldAlpha2 = paint.alpha
          paint.alpha = Math.rint((alpha * 255.0f).toDouble()).toInt()
        }
        // The shader is built from the packed offset, and the previous shader is put back after
        // drawing.
        paint.shader = brush.createShader_uvyYCjk(paintOffset)
        drawTask.invoke()
        paint.shader = shader
        if (oldAlpha2 != null) paint.alpha = oldAlpha2
      } else {
        // Brush types other than SolidColor and ShaderBrush throw.
        throw NoWhenBranchMatchedException()
      }
      paint.style = s
    }
  }

  /**
   * With startMargin 12, defaultIndent 5 gives indent -7 and a margin of 7, while defaultIndent 20
   * gives indent 8 and a margin of 0.
   */
  override fun getLeadingMargin(first: Boolean): Int = if (indent >= 0) 0 else abs(indent)

  init {
    this.brush = brush
    this.alpha = alpha
    this.pathEffect = pathEffect
    this.strokeWidth = strokeWidth
  }
}
