/*
 * A leading-margin span that adds no margin. When it is drawn on the layout's last line and that
 * line is ellipsized, it shifts the canvas sideways by the sum of the left and right ellipsis
 * paddings from ComposeCheck. Because getLeadingMargin reports zero, this shift alone moves the
 * text.
 */
package a_plugin

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan

// Shifts the canvas of an ellipsized last line by its ellipsis padding.
class EllipsisLeadingMarginSpan : LeadingMarginSpan {
    override fun drawLeadingMargin(
        canvas: Canvas?,
        paint: Paint?,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?
    ) {
        if (paint != null && layout != null) {
            val lineForOffset: Int = layout.getLineForOffset(start)
            if (lineForOffset == layout.lineCount - 1) {
                val threadLocal = LayoutThreadLocals.threadLocal
                if (layout.getEllipsisCount(lineForOffset) > 0) {
                    val leftPadding = ComposeCheck.leftEllipsisPadding(layout, lineForOffset, paint)
                    val offset =
                        ComposeCheck.rightEllipsisPadding(layout, lineForOffset, paint) + leftPadding
                    // A zero offset returns before the canvas is touched, so the canvas is only
                    // dereferenced when there is a shift to apply.
                    if (offset == 0.0f) {
                        return
                    }
                    canvas!!.translate(offset, 0.0f)
                }
            }
        }
    }

    override fun getLeadingMargin(first: Boolean): Int {
        return 0
    }


}
