/*
 * Makes solid rounded drawables, such as the toast backgrounds.
 */
package com.garrorio.uicomponents.android

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable

class RoundedBackgrounds {
    companion object RoundedBackgroundFactory {
        fun create(radius: Float, color: Int) =
            GradientDrawable().apply {
                // 0 is GradientDrawable.RECTANGLE, so cornerRadius rounds its corners.
                shape = 0

                setColor(ColorStateList.valueOf(color))
                cornerRadius = radius
            }
    }
}
