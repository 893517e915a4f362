/*
 * A FrameLayout button that inflates a loading animation and a text view into itself and styles
 * them from XML attributes. It shows text, a start icon, or both. The constructor turns the
 * attribute colours into a text colour state list, then calls updateContent, which sets text,
 * icon, padding, gravity, minimum width and margins together. Icons are coloured either by a fixed
 * tint or by a filter in the current text colour, and each setEnabled re-applies the filter.
 * Loading hides the text, shows the animation and blocks clicks.
 */
package com.garrorio.uicomponents.android

import a_plugin.LoadingIndicator
import a_plugin.WithLoadingProgress
import a_plugin.dpToPx
import a_plugin.setAnimationColor
import a_plugin.setVisibleOrGone
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import com.airbnb.lottie.LottieAnimationView
import com.garrorio.evromex.R
import com.garrorio.evromex.databinding.GarrorioButtonBinding

class GarrorioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(
    context,
    attrs,
    defStyleAttr,
    defStyleRes
), LoadingIndicator, WithLoadingProgress {

    private val binding: GarrorioButtonBinding

    /**
     * Order matters: updateContent must run before the icon colouring, which acts on the drawable
     * that updateContent sets.
     */
    init {
        val defaultIconColor = context.getColor(R.color.contentAccent)
        LayoutInflater.from(context).inflate(R.layout.garrorio_button, this)
        val loadingView = findViewById<View>(R.id.inner_loading_view) as LottieAnimationView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.inner_loading_view))
        val textView = findViewById<View>(R.id.text) as GarrorioTextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.text))
        // This must be assigned before isEnabled is set below, because the setEnabled override
        // reads binding.text.
        binding = GarrorioButtonBinding(this, loadingView, textView)

        // Attributes are read by raw styleable index, each with its own default. The array is
        // recycled only after the last read.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.GarrorioButton, defStyleAttr, defStyleRes)
        val enabled = typedArray.getBoolean(7, true)
        this.isEnabled = enabled

        // maxLines is set, to 1 unless given, only when this flag is true, which is its default.
        if (typedArray.getBoolean(11, true))
            textView.maxLines = typedArray.getInteger(10, 1)
        textView.isAllCaps = typedArray.getBoolean(15, true)
        if (typedArray.getBoolean(6, false))
            textView.ellipsize = TextUtils.TruncateAt.END
        val hasIconOnly: Boolean = typedArray.getBoolean(9, false)

        @DrawableRes val iconRes = typedArray.getResourceId(8, 0)

        @StringRes val textRes = typedArray.getResourceId(14, 0)

        @ColorInt val rippleColor: Int = typedArray.getColor(3,
            defaultIconColor)

        @ColorInt val buttonMode1Color: Int = typedArray.getColor(2,
            defaultIconColor)
        @ColorInt val buttonMode2Color: Int = typedArray.getColor(12,
            defaultIconColor)
        @ColorInt val buttonMode3Color: Int = typedArray.getColor(16,
            defaultIconColor)
        @ColorInt val buttonMode4Color: Int = typedArray.getColor(1,
            defaultIconColor)
        val mode4BgCornerRadius: Float = typedArray.getDimension(5,
            0f
        )
        val strokeWidth = typedArray.getInteger(13,
            0)
        @ColorInt val pressed: Int = typedArray.getColor(4,
            defaultIconColor)
        @ColorInt val hover: Int = typedArray.getColor(18,
            defaultIconColor)
        @ColorInt val pressedL1: Int = typedArray.getColor(19,
            defaultIconColor)
        @ColorInt val disabled: Int = typedArray.getColor(17,
            defaultIconColor)

        // Any colour not given in XML defaults to contentAccent. An unstyled button therefore gets
        // the same text colour in every state.
        val buttonStyle = ButtonStyle(
            normalTextColor = buttonMode3Color,
            pressedTextColor = pressedL1,
            hoverTextColor = hover,
            disabledTextColor = disabled,
            cornerRadius = mode4BgCornerRadius,
            strokeWidth = strokeWidth,
            strokeColor = buttonMode2Color,
            normalBackgroundColor = buttonMode4Color,
            pressedBackgroundColor = pressed,
            hoverBackgroundColor = rippleColor,
            disabledBackgroundColor = buttonMode1Color
        )

        // This is applied before the colour state list below, so a colour in the appearance cannot
        // replace that list.
        textView.setTextAppearance(R.style.Button_16_Medium)
        updateContent(textRes, drawableRes = iconRes)

        // A ColorStateList uses the first row the state matches, so the empty catch-all row must
        // stay last. For example, a focused, unpressed, enabled view gets hoverTextColor, and a
        // pressed view gets pressedTextColor even if it is focused.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(android.R.attr.state_focused),
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf()
        )
        val colors = intArrayOf(
            buttonStyle.pressedTextColor,
            buttonStyle.hoverTextColor,
            buttonStyle.disabledTextColor,
            buttonStyle.normalTextColor
        )
        textView.setTextColor(ColorStateList(states, colors))
        setIconColoringFrom(hasIconOnly)

        loadingView.setAnimationColor(buttonStyle.normalTextColor)
        typedArray.recycle()
    }

    private fun setIconColoringFrom(iconColoring: Boolean) {
        when (iconColoring) {
            true -> tintIcon()
            else -> applyIconColorFilter()
        }
    }

    /**
     * A non-zero textRes wins over v, and drawableRes 0 removes any start icon. iconOnly only
     * means no text was given, so the padding drops even when there is no icon. The new drawable
     * is not coloured here; init colours it afterwards.
     */
    fun updateContent(@StringRes textRes: Int = 0, v: String = "", @DrawableRes drawableRes: Int = 0) {
        val isCompactByText = (textRes != 0 || v.isNotEmpty())
        val iconOnly = !isCompactByText
        with(binding.text) {
            isEnabled = this@GarrorioButton.isEnabled
            if (textRes == 0) {
                text = v
            } else {
                setText(textRes)
            }

            // setCompoundDrawables draws with the bounds as set, so the icon is fixed to a 20dp
            // square.
            val icon = drawableRes.takeIf { it != 0 }?.let { AppCompatResources.getDrawable(this.context, it) }?.apply {
                val size = 20f.dpToPx().toInt()
                setBounds(0, 0, size, size)
            }
            setCompoundDrawables(icon, null, null, null)

            compoundDrawablePadding = if (iconOnly) {
                0
            } else {
                8f.dpToPx().toInt()
            }

            // Example: text plus icon gives START|CENTER_VERTICAL, 8dp padding, the 96x96 minimum
            // width and 14/12/16/12dp margins. Text alone is centred, with 16/12/16/12dp margins.
            gravity = if (drawableRes == 0) Gravity.CENTER else Gravity.START or Gravity.CENTER_VERTICAL
            this@GarrorioButton.setMinWidth(text)
            applyMargins(text, drawableRes)
        }
    }

    /**
     * drawableRes defaults to 0, so this also clears any icon.
     */
    fun setText(@StringRes v: Int) {
        updateContent(textRes = v)
    }

    private fun setMinWidth(text: CharSequence) {
        val size = if (text.isEmpty()) R.dimen.size_48x48 else R.dimen.size_96x96
        val width = resources.getDimensionPixelSize(size)
        this.minimumWidth = width
    }

    /**
     * Tints only the start drawable and returns if there is none. mutate keeps the tint from
     * reaching other users of the same drawable.
     */
    fun tintIcon() {
        val drawable = binding.text.compoundDrawables[0] ?: return
        drawable.mutate().apply {
            setTintList(AppCompatResources.getColorStateList(context, R.color.color_state_list))
        }
    }

    /**
     * Filters all four compound drawables with the text colour at the moment of the call. The icon
     * does not follow later state changes until this runs again.
     */
    fun applyIconColorFilter() {
        with(binding.text) {
            compoundDrawables.forEach {
                it?.colorFilter = PorterDuffColorFilter(
                    this.currentTextColor,
                    PorterDuff.Mode.SRC_IN
                )
            }
        }
    }

    /**
     * Example: an icon with empty text gets 14dp on every side. Reassigning the params makes the
     * new margins take effect in layout.
     */
    fun applyMargins(text: CharSequence, drawable: Int) {
        val componentLayout = binding.text.layoutParams as ViewGroup.MarginLayoutParams

        when {
            drawable != 0 && text.isNotEmpty() -> {
                componentLayout.leftMargin = 14f.dpToPx().toInt()
                componentLayout.topMargin = 12f.dpToPx().toInt()
                componentLayout.rightMargin = 16f.dpToPx().toInt()
                componentLayout.bottomMargin = 12f.dpToPx().toInt()
            }
            drawable != 0 && text.isEmpty() -> {
                componentLayout.leftMargin = 14f.dpToPx().toInt()
                componentLayout.topMargin = 14f.dpToPx().toInt()
                componentLayout.rightMargin = 14f.dpToPx().toInt()
                componentLayout.bottomMargin = 14f.dpToPx().toInt()
            }
            else -> {
                componentLayout.leftMargin = 16f.dpToPx().toInt()
                componentLayout.topMargin = 12f.dpToPx().toInt()
                componentLayout.rightMargin = 16f.dpToPx().toInt()
                componentLayout.bottomMargin = 12f.dpToPx().toInt()
            }
        }

        binding.text.layoutParams = componentLayout
    }

    /**
     * Keeps the text view's enabled state, and so its colour list, in step with the button before
     * re-filtering the icons.
     */
    override fun setEnabled(isEnabled: Boolean) {
        super.setEnabled(isEnabled)

        with(binding.text) {
            this.isEnabled = isEnabled
        }

        applyIconColorFilter()
    }

    /**
     * Unlike updateContent, this uses the drawable's intrinsic size, leaves gravity unchanged and
     * always tints. With iconRes 0, the margins fall to the no-icon case.
     */
    fun setIconOnly(@DrawableRes iconRes: Int) {
        with(binding.text) {
            visibility = View.VISIBLE
            compoundDrawablePadding = 0
            setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
            text = ""
            this@GarrorioButton.setMinWidth("")
            applyMargins("", iconRes)
            tintIcon()
        }
    }

    data class ButtonStyle(
        val normalTextColor: Int,
        val pressedTextColor: Int,
        val hoverTextColor: Int,
        val disabledTextColor: Int,
        val cornerRadius: Float,
        val strokeWidth: Int,
        val strokeColor: Int,
        val normalBackgroundColor: Int,
        val pressedBackgroundColor: Int,
        val hoverBackgroundColor: Int,
        val disabledBackgroundColor: Int
    )

    override fun setLoading(loading: Boolean) = updateLoadingView(loading)

    /**
     * INVISIBLE rather than GONE keeps the text measured, so the button keeps its size while the
     * animation shows.
     */
    override fun updateLoadingView(showLoadingView: Boolean) {
        with(binding.text) {
            visibility = if (showLoadingView) INVISIBLE else VISIBLE
        }

        when (showLoadingView) {
            true -> binding.innerLoadingView.setVisibleOrGone(true)
            false -> binding.innerLoadingView.setVisibleOrGone(false)
        }

        /**
         * Clicks stop at once when loading starts. When loading ends on a button that is not
         * clickable, clicks return only after 500 ms. For example, setLoading(true) then
         * setLoading(false) leaves the button unclickable for half a second.
         */
        if (!isClickable && !showLoadingView) postDelayed({
            this.isClickable = !showLoadingView
        }, 500L)
        else this.isClickable = !showLoadingView
    }
}
