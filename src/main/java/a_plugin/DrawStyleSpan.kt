/*
 * Turns a draw style into paint settings for spanned text: the empty style selects filled glyphs,
 * a stroke style selects outlined glyphs with its width, miter, join, cap and path effect.
 */
package a_plugin

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

class DrawStyleSpan(val style: AbstractDefaults) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(textPaint: TextPaint?) {
        // A null paint leaves nothing to update.
        textPaint ?: return

        when (style) {
            EmptyTextStyle.EMPTY -> textPaint.style = Paint.Style.FILL
            is StrokeStyle -> {
                textPaint.style = Paint.Style.STROKE
                textPaint.strokeWidth = style.width
                textPaint.strokeMiter = style.miter
                textPaint.strokeJoin = BackgroundModifiers.toStrokeJoin(style.join)
                textPaint.strokeCap = BackgroundModifiers.toStrokeCap(style.cap)
                // A null path effect clears any earlier one. A non-null effect of another type
                // throws ClassCastException.
                textPaint.pathEffect = (style.pathEffect as AndroidPathEffectWrapper?)?.nativePathEffect
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
