/*
 * A FrameLayout that swaps its icon for an inner loading view and blocks clicks while loading.
 * Each change in clickability is reported through onIsClickableListener. setColor tints both the
 * icon and the loading animation with one color.
 */
package com.garrorio.uicomponents.android

import a_plugin.WithLoadingProgress
import a_plugin.setAnimationColor
import a_plugin.setVisibleOrGone
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.core.view.isInvisible
import com.garrorio.evromex.databinding.GarrorioLoadingImageViewBinding

class GarrorioLoadingImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), WithLoadingProgress {

    private val binding: GarrorioLoadingImageViewBinding =
        GarrorioLoadingImageViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Receives the new clickable state each time updateLoadingView changes it, either at once or
     * after the delay.
     */
    var onIsClickableListener: ((Boolean) -> Unit)? = null

    override fun updateLoadingView(isLoading: Boolean) {
        // isInvisible keeps the icon's space, so the view does not change size while the loader
        // shows.
        binding.iconImageView.isInvisible = isLoading
        binding.innerLoadingView.setVisibleOrGone(isLoading)
        // Loading, or already clickable, updates at once; for example, true gives clickable false.
        // Finishing while not clickable takes the delayed branch.
        if (isClickable || isLoading) {
            isClickable = !isLoading
            onIsClickableListener?.invoke(!isLoading)
        } else {
            // Clicks are enabled again only after a short delay
            postDelayed({
                isClickable = true
                onIsClickableListener?.invoke(true)
            }, 500L)
        }
    }

    fun setColor(@ColorRes colorRes: Int) {
        val colorValue = context.getColor(colorRes)
        // SRC_IN replaces the icon's colors with the tint while keeping its shape.
        binding.iconImageView.setColorFilter(colorValue, PorterDuff.Mode.SRC_IN)
        binding.innerLoadingView.setAnimationColor(colorValue)
    }

    fun setIcon(drawable: Drawable?) {
        binding.iconImageView.setImageDrawable(drawable)
    }
}
