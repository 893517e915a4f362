/*
 * An image view whose measured height is always its measured width times a ratio read from its
 * styled attributes.
 */
package com.evromex.android.foundation.presentation

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.garrorio.evromex.R

class FixedRatioImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Reads the first FixedRatioImageView attribute with a default of 0, which gives a height of
     * 0; recycle runs in finally, so the TypedArray is released even if reading fails.
     */
    private val ratio: Float = context.theme.obtainStyledAttributes(
        attrs,
        R.styleable.FixedRatioImageView,
        0,
        0
    ).run {
        try {
            getFloat(0, 0f)
        } finally {
            recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Uses the width this pass measured. For example, width 400 and ratio 0.75 give height 300.
        setMeasuredDimension(measuredWidth, (measuredWidth * ratio).toInt())
    }
}
