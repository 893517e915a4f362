/*
 * Builds a styled custom toast from a message, a ToastType, a duration and an optional icon. The
 * five-argument make inflates the layout and picks a text color, rounded background color and icon
 * for the type. It then sets the text, sizes or hides the icon slot, and wraps the view in a new
 * EvromexToast. The other two factories feed into it: the four-argument make always asks for the
 * icon, and makeFromResource formats a string resource first and uses Toast.LENGTH_SHORT.
 */
package com.garrorio.uicomponents.android

import a_plugin.ToastType
import a_plugin.dp
import a_plugin.setVisibleOrGone
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.view.updateLayoutParams
import com.garrorio.evromex.R
import com.garrorio.evromex.databinding.EvromexToastBinding
import com.garrorio.uicomponents.android.RoundedBackgrounds.RoundedBackgroundFactory
import kotlin.math.max

class EvromexToast(context: Context) : Toast(context) {

    /**
     * Named ToastFactory, so callers use EvromexToast.make or EvromexToast.ToastFactory.make.
     */
    companion object ToastFactory {
        /** The factory itself, as the Compose screens ask for it. */
        val factory get() = this

        /**
         * Same as the full make with withIcon fixed to true.
         */
        fun make(context: Context, message: String, type: ToastType, length: Int) = make(context, message, type, length, true)

        fun make(
            context: Context,
            text: CharSequence,
            messageType: ToastType,
            duration: Int,
            withIcon: Boolean = true
        ): EvromexToast {
            // The layout is inflated with no parent; its root becomes the toast's view at the end
            // of make.
            val binding =
                EvromexToastBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)

            // Each when branch below assigns both vals exactly once, so a new ToastType value
            // needs its own branch before this compiles.
            val textColor: Int
            val drawable: GradientDrawable
            when (messageType) {
                ToastType.INFO -> {
                    // In every branch the icon is tinted with the same color as the text, so the
                    // two always match.
                    textColor = context.getColor(R.color.contentPrimary)
                    drawable = RoundedBackgroundFactory.create(
                        context.resources.getDimension(R.dimen.radius_r),
                        context.getColor(R.color.backgroundInformationSubtler)
                    )
                    binding.apply {
                        icon.setImageResource(R.drawable.ic_info)
                        icon.setColorFilter(textColor)
                        toastText.setTextColor(textColor)
                    }
                }
                ToastType.ERROR -> {
                    // ERROR is the only type that uses on-color content, because its background is
                    // the strong error color rather than a subtle tint.
                    textColor = context.getColor(R.color.contentOnColorPrimary)
                    drawable = RoundedBackgroundFactory.create(
                        context.resources.getDimension(R.dimen.radius_r),
                        context.getColor(R.color.backgroundError)
                    )
                    binding.apply {
                        icon.setImageResource(R.drawable.ic_error_circle)
                        icon.setColorFilter(textColor)
                        toastText.setTextColor(textColor)
                    }
                }
                ToastType.SUCCESS -> {
                    textColor = context.getColor(R.color.contentPrimary)
                    drawable = RoundedBackgroundFactory.create(
                        context.resources.getDimension(R.dimen.radius_r),
                        context.getColor(R.color.backgroundSuccessSubtler)
                    )
                    binding.apply {
                        icon.setImageResource(R.drawable.ic_checkmark_circle)
                        icon.setColorFilter(textColor)
                        toastText.setTextColor(textColor)
                    }
                }

                ToastType.WARNING -> {
                    textColor = context.getColor(R.color.contentPrimary)
                    drawable = RoundedBackgroundFactory.create(
                        context.resources.getDimension(R.dimen.radius_r),
                        context.getColor(R.color.backgroundWarningSubtle)
                    )
                    binding.apply {
                        icon.setImageResource(R.drawable.ic_warning)
                        icon.setColorFilter(textColor)
                        toastText.setTextColor(textColor)
                    }
                }
            }
            // All four types share the radius_r corner radius; only the fill color differs.
            binding.root.background = drawable

            binding.toastText.text = text

            withIcon.let {
                // The icon slot is at least one text line tall; for example, a lineHeight of 40
                // and a 24f.dp.toInt() of 48 give a height of 48.
                val iconHeight = max(binding.toastText.lineHeight, 24f.dp.toInt())
                binding.iconContainer.updateLayoutParams<LinearLayout.LayoutParams> {
                    // When the icon is off the height is left as it is, because the container is
                    // hidden anyway.
                    if (withIcon) {
                        height = iconHeight
                    }
                }
                binding.iconContainer.setVisibleOrGone(withIcon)
            }

            // The toast is only built here; the caller must still call show() on it.
            return EvromexToast(context).also {
                it.view = binding.root
                it.duration = duration
            }
        }

        /**
         * messageType comes after the vararg, so callers must pass it by name.
         */
        fun makeFromResource(
            context: Context,
            @StringRes key: Int,
            vararg formatArgs: Any?,
            messageType: ToastType
        ) =
            context.getString(key, *formatArgs).let {
                make(
                    context,
                    text = it,
                    messageType = messageType,
                    duration = Toast.LENGTH_SHORT,
                    withIcon = true
                )
            }
    }


}
