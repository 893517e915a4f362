/*
 * Shows a full-size error panel (an illustration, a title, a message and one button) that is set
 * up either from XML attributes when inflated or in code through showError or Builder. The
 * constructor reads the styleable attributes, inflates the layout under the chosen theme, checks
 * every required child and stores them in binding. Builder.build then writes image, title, message
 * and button state into those children. The click listener is read at click time, so it can be set
 * before or after a build, but a build that hides the button clears it.
 */
package com.garrorio.uicomponents.android.error

import a_plugin.ErrorBinding
import a_plugin.ErrorCode
import a_plugin.setVisibleOrGone

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBindings
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.widget.NestedScrollView

import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.GarrorioButton
import com.garrorio.uicomponents.android.GarrorioTextView

class GenericErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = R.style.GarrorioUIComponents_GenericError
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the inflated children. It is assigned only in init, after every required child has
     * been found, so Builder never sees a partly bound layout.
     */
    private val binding: ErrorBinding

    /**
     * Called with the button on each click while the button is visible. A build that hides the
     * button resets it to null.
     */
    var onButtonClickListener: ((GarrorioButton) -> Unit)? = null

    init {
        // Default size is full width and wrap-content height. A parent that adds this view with
        // its own params replaces these.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.GenericErrorView, defStyleAttr, defStyleRes)
        // These indices must match the attribute order in R.styleable.GenericErrorView. A reordered
        // array silently swaps theme, image, title, message and button values.
        val themeAttr = attributes.getResourceId(4, 0)
        var image = attributes.getResourceId(2, 0).toNullableResId()
        var title = attributes.getResourceId(5, 0).toNullableResId()
        var message = attributes.getResourceId(3, 0).toNullableResId()
        var buttonText = attributes.getResourceId(1, 0).toNullableResId()
        var buttonIcon = attributes.getResourceId(0, 0).toNullableResId()
        attributes.recycle()
        // Inflates into this FrameLayout under the theme from the attributes, so the lookups below
        // search direct descendants of this view.
        LayoutInflater.from(ContextThemeWrapper(context, themeAttr)).inflate(R.layout.error, this)

        // The exception message uses the full resource name, such as a package:id/button form, so
        // a broken layout names the child that is missing.
        fun missingView(id: Int) = NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))

        // Every child of the inflated layout is required
        val button = ViewBindings.findChildViewById<View>(this, R.id.button) as GarrorioButton?
            ?: throw missingView(R.id.button)
        val content = ViewBindings.findChildViewById<View>(this, R.id.genericErrorContent) as LinearLayout?
            ?: throw missingView(R.id.genericErrorContent)
        // This lookup only checks that the container exists. The result is not kept.
        ViewBindings.findChildViewById<View>(this, R.id.genericErrorScrollContainer) as NestedScrollView?
            ?: throw missingView(R.id.genericErrorScrollContainer)
        val imageView = ViewBindings.findChildViewById<View>(this, R.id.image) as ImageView?
            ?: throw missingView(R.id.image)
        val messageView = ViewBindings.findChildViewById<View>(this, R.id.message) as GarrorioTextView?
            ?: throw missingView(R.id.message)
        val titleView = ViewBindings.findChildViewById<View>(this, R.id.title) as GarrorioTextView?
            ?: throw missingView(R.id.title)
        binding = ErrorBinding(this, button, content, imageView, messageView, titleView)

        // Build only when at least one of image, title or message is set, because build's require
        // would otherwise throw. Button text or an icon given on its own is ignored here.
        if (image != null || title != null || message != null) {
            Builder().apply {
                this.image = image
                this.title = title
                this.message = message
                this.buttonText = buttonText
                this.buttonIcon = buttonIcon
            }.build()
        }
    }

    fun setInsetsListener(insets: (Any?) -> Unit) {
        // The callback receives the insets typed as Any?. Returning the same insets passes them on
        // unchanged to the rest of the view tree.
        ViewCompat.setOnApplyWindowInsetsListener(binding.genericErrorContent) { _, windowInsets -> insets(windowInsets); windowInsets }
    }

    /**
     * The button's action (the web views' "go back").
     */
    fun setOnErrorAction(action: () -> Unit) {
        // Replaces any earlier listener and drops the button argument.
        onButtonClickListener = { action() }
    }

    /**
     * Shows the view for a failed load, with its image and title by the error's kind (offline or
     * timeout, or any other), its button labelled [buttonLabel] (Back unless given), or hides it.
     */
    fun showError(error: Boolean, errorCode: ErrorCode?, buttonLabel: Int = R.string.tmde_mobile_general_button_back) {
        // With error false the view is hidden and its content keeps whatever the last build set.
        setVisibleOrGone(error)
        if (!error) return
        Builder().apply {
            // OFFLINE_OR_TIMEOUT selects the crossed-out cloud. A null code or any other code
            // selects the alert. Both drawables get the detailed size.
            image = if (errorCode == ErrorCode.OFFLINE_OR_TIMEOUT) R.drawable.illu_detailed_cloud_crossed_out else R.drawable.illu_detailed_alert
            title = R.string.tmde_mobile_error_default_title
            buttonText = buttonLabel
        }.build()
    }

    /**
     * getResourceId returns 0 when an attribute is missing. Mapping 0 to null leaves one "not set"
     * state for the checks in init and build.
     */
    private fun Int.toNullableResId() = takeIf { it != 0 }

    /**
     * Each null property hides its view. Each instance writes straight into the enclosing view's
     * binding.
     */
    inner class Builder {
        var image: Int? = null
        var title: Int? = null
        var message: Int? = null

        var buttonText: Int? = null
        var buttonIcon: Int? = null

        /**
         * Returns the enclosing view. It throws IllegalArgumentException when image, title and
         * message are all null.
         */
        fun build(): GenericErrorView = this@GenericErrorView.apply {
            require(image != null || title != null || message != null) { "image, title, and message cannot be empty simultaneously" }

            val imageView = binding.image
            val messageView = binding.message
            val titleView = binding.title
            val button = binding.button

            // There are three cases: null hides the image, 0 (passed directly to Builder) also
            // hides it, and any other id is shown in a square box.
            image?.let { imageResId ->
                if (imageResId == 0) {
                    imageView.setVisibleOrGone(false)
                } else {
                    imageView.setVisibleOrGone(true)
                    imageView.setImageResource(imageResId)
                    imageView.updateLayoutParams<ViewGroup.LayoutParams> {
                        // For example, illu_detailed_alert maps to illustration_size_detailed, and
                        // a drawable missing from the list maps to the spot size. Both width and
                        // height are set to this one pixel value.
                        val dimen = imageView.resources.getDimensionPixelSize(sizeForIllustration(imageResId))
                        this.height = dimen
                        this.width = dimen
                    }
                }
            } ?: run {
                imageView.setVisibleOrGone(false)
            }

            // The title is shown only when a string resource is given. Otherwise it is hidden, so
            // text from an earlier build never shows.
            title?.let { titleResId: Int ->
                titleView.setVisibleOrGone(true)
                titleView.setText(titleResId)
            } ?: run {
                titleView.setVisibleOrGone(false)
            }

            // The message follows the same rule: a resource id shows it and null hides it.
            message?.let {
                messageView.setVisibleOrGone(true)
                messageView.setText(it)
            } ?: run {
                messageView.setVisibleOrGone(false)
            }

            // Text and icon are applied independently. A null value leaves the button's earlier
            // text or icon in place, because nothing resets them here.
            buttonText?.let {
                button.setText(it)
            }
            buttonIcon?.let {
                button.setIconOnly(it)
            }

            // For example, showError always sets buttonText, so its button stays visible. A
            // Builder with neither text nor icon hides the button.
            val invisibleBecauseNoButtonConfigured = buttonText == null && buttonIcon == null
            button.setVisibleOrGone(!invisibleBecauseNoButtonConfigured)

            if (button.isVisible) {
                // onButtonClickListener is read on each click, so a later setOnErrorAction takes
                // effect without a rebuild.
                button.setOnClickListener {
                    onButtonClickListener?.invoke(button)
                }
            } else {
                button.setOnClickListener(null)
                // Clearing the listener means an action set earlier must be set again after a
                // later build that shows the button.
                onButtonClickListener = null
            }

        }
    }

    companion object {
        /**
         *  Differentiate between spot and detailed ill.
         *  If the ill. ensures the illustrative content of the assistance, it must be a detailed ill.
         *  If the ill. is only a graphic accentuation, it must be a spot ill.
         */
        @DimenRes
        private fun sizeForIllustration(@DrawableRes illustration: Int) = when (illustration) {
            // This list decides the size by drawable id alone. A new detailed illustration must be
            // added here, or it is drawn at the spot size.
            R.drawable.illu_detailed_alert, R.drawable.illu_detailed_cloud_crossed_out, R.drawable.illu_detailed_create_new_recipe,
            R.drawable.illu_detailed_created_recipes, R.drawable.illu_detailed_do_not_unplug, R.drawable.illu_detailed_edit_recipe,
            R.drawable.illu_detailed_get_started, R.drawable.illu_detailed_import_recipe, R.drawable.illu_detailed_improve_cooking_skills,
            R.drawable.illu_detailed_ingredients, R.drawable.illu_detailed_keyhole, R.drawable.illu_detailed_link,
            R.drawable.illu_detailed_no_results, R.drawable.illu_detailed_nothing_planned_yet, R.drawable.illu_detailed_personalise,
            R.drawable.illu_detailed_preparation_steps, R.drawable.illu_detailed_recipe_preview, R.drawable.illu_detailed_recipe_scaling,
            R.drawable.illu_detailed_recipe_treasure, R.drawable.illu_detailed_reset, R.drawable.illu_detailed_search_evromex,
            R.drawable.illu_detailed_shopping_list_empty, R.drawable.illu_detailed_shopping_list_full, R.drawable.illu_detailed_spice_up,
            R.drawable.illu_detailed_success_bowl, R.drawable.illu_detailed_support, R.drawable.illu_detailed_thermomix_products,
            R.drawable.illu_detailed_tutorials, R.drawable.illu_detailed_empty_state_monitoring -> R.dimen.illustration_size_detailed
            else -> R.dimen.illustration_size_spot
        }
    }
}
