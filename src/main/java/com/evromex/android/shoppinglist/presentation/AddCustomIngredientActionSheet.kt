/*
 * Shows an item input with an icon button that hands the typed text to
 * onAddIngredientClickListener, then animates the text away and clears the field. onFinishInflate
 * wires it all: a text watcher enables the icon only for non-blank text, and both the IME Done
 * action and an icon click go through submit. The submitted flag is shared state: submit sets it,
 * and while it is set the input filter blocks edits and touching the field no longer clears it.
 * After a submit, showSubmitting resets after a delay, while refreshInput unlocks the same text
 * again.
 */
package com.evromex.android.shoppinglist.presentation

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.garrorio.uicomponents.android.GarrorioLoadingImageView

import a_plugin.LoadingIndicator
import a_plugin.setOnTouchAction
import a_plugin.setUpInput

import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.garrorio.evromex.R

/** The add-item sheet of the web and offline shopping lists, under the name they use. */
typealias AddAdditionalItemActionSheet = AddCustomIngredientActionSheet

class AddCustomIngredientActionSheet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), LoadingIndicator {
    /**
     * True from submit until unlockInput; blocks a second submit and all edits.
     */
    private var submitted: Boolean = false

    private val textWatcher = InputTextWatcher()
    private val editorActionListener = TextView.OnEditorActionListener(::onEditorAction)

    /**
     * Receives the untrimmed field text; while null, a submit only locks the input.
     */
    var onAddIngredientClickListener: ((String) -> Unit)? = null

    /**
     * Looked up on every access; requireViewById throws if the layout lacks the id.
     */
    private val itemEditText: EditText
        get() = requireViewById<EditText>(R.id.itemEditText)

    private val addCustomIngredientIconView: GarrorioLoadingImageView
        get() = requireViewById<GarrorioLoadingImageView>(R.id.addCustomIngredientIconView)

    private val addCustomIngredientSubmittedTextView: EditText
        get() = requireViewById<EditText>(R.id.addCustomIngredientSubmittedTextView)

    private val addCustomIngredientCardView: CardView
        get() = requireViewById<CardView>(R.id.addCustomIngredientCardView)

    private fun moveCursorToEnd() {
        itemEditText.setSelection(itemEditText.text.length)
    }

    private fun submit() {
        // The icon is enabled only for non-blank text, so blank input never submits; the submitted
        // check stops a Done press and a click from both firing.
        if (!submitted && addCustomIngredientIconView.isEnabled) {
            lockInput()
            onAddIngredientClickListener?.invoke(itemEditText.text.toString())
        }
    }

    /**
     * Every action id is reported as handled, but only Done submits.
     */
    private fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean = when (actionId) {
        EditorInfo.IME_ACTION_DONE -> {
            submit()
            true
        }
        else -> true
    }

    private fun onIconClick(view: View) {
        submit()
    }

    // While submitted, every edit is replaced by the text it would change, so the input stays as it is
    private fun filterWhileSubmitted(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? = when {
        // Returning null keeps the edit; e.g. typing "x" at an insertion point (dstart == dend)
        // returns "", so nothing is inserted.
        submitted -> dest.subSequence(dstart, dend).toString()
        else -> null
    }

    private fun resetInputStyle() {
        with(itemEditText) {
            setTextColor(ContextCompat.getColor(context, R.color.vo_evromex_modal_wrapped_textcolor))
            isCursorVisible = true
        }
        addCustomIngredientSubmittedTextView.visibility = View.INVISIBLE
        addCustomIngredientSubmittedTextView.setText("")
    }

    private fun clearInput() {
        itemEditText.setText("")
        unlockInput()
    }

    private fun reset() {
        resetInputStyle()
        clearInput()
    }

    private inner class InputTextWatcher : TextWatcher {
        override fun afterTextChanged(text: Editable) {
            // Text of only spaces counts as invalid, so the icon is disabled and submit does
            // nothing.
            val isInputValid = text.isNotBlank()
            updateClearIconAlpha(isInputValid)
            with(addCustomIngredientIconView) {
                isEnabled = isInputValid
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    }

    private fun updateClearIconAlpha(isInputValid: Boolean) {
        // Index 2 is the end drawable: fully opaque (0xFF) for valid text, invisible otherwise.
        with(itemEditText.compoundDrawablesRelative[2]) {
            alpha = if (isInputValid) 0xFF else 0
        }
    }

    private fun animateTextToTop() {
        // The overlay gets a copy of the text while the field's own text turns transparent, so
        // only the overlay seems to move.
        with(addCustomIngredientSubmittedTextView) {
            text = itemEditText.text
            visibility = View.VISIBLE
        }
        with(itemEditText) {
            setTextColor(ContextCompat.getColor(context, android.R.color.transparent))
            isCursorVisible = false
        }

        // Moves the overlay up by the dimension and fades it from 1 to 0, both over 500 ms.
        val translationY = ObjectAnimator.ofFloat(
            addCustomIngredientSubmittedTextView,
            "translationY",
            0F,
            -context.resources.getDimension(R.dimen.vo_evromex_custom_ingredient_translation)
        )
        val alphaAnimation = ObjectAnimator.ofFloat(addCustomIngredientSubmittedTextView, "alpha", 1F, 0F)
        AnimatorSet().apply {
            playTogether(translationY, alphaAnimation)
            duration = TEXT_TO_TOP_ANIMATION_DURATION
            interpolator = DecelerateInterpolator()
            start()
        }
    }

    private fun lockInput() {
        with(itemEditText) {
            isCursorVisible = false
        }
        submitted = true
    }

    private fun unlockInput() {
        with(addCustomIngredientIconView) {
            setIcon(context.getDrawable(R.drawable.offline_enter))
        }
        with(itemEditText) {
            isCursorVisible = true
        }
        // Posted, so in refreshInput the cursor goes to the end of the text set after this call,
        // not before it.
        post { moveCursorToEnd() }
        submitted = false
    }

    /**
     * Unlocks the input and sets its current text again.
     */
    fun refreshInput() {
        // Unlock first: with submitted still true, the filter would block the text set below.
        unlockInput()

        with(itemEditText) {
            // Setting the same text runs the text watcher again, re-checking the icon and the end
            // drawable.
            setText(itemEditText.text.toString())
        }
    }

    override fun setLoading(loading: Boolean) {
        addCustomIngredientIconView.updateLoadingView(loading)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Sets the icon state for any text from the layout before the watcher is attached.
        val isInputValid = itemEditText.text.toString().isNotBlank()
        updateClearIconAlpha(isInputValid)

        with(addCustomIngredientIconView) {
            setColor(android.R.color.white)
            isEnabled = isInputValid
            setOnClickListener(::onIconClick)
        }

        with(itemEditText) {
            addTextChangedListener(textWatcher)
            setOnEditorActionListener(editorActionListener)
            // Touching the field empties it unless a submit is pending.
            setOnTouchAction {
                if (!submitted) {
                    setText("")
                }
            }
        }
        addCustomIngredientCardView.setBackgroundResource(R.drawable.vo_evromex_modal_wrapped_background_light)

        val filter = InputFilter { source, start, end, dest, dstart, dend ->
            filterWhileSubmitted(source, start, end, dest, dstart, dend)
        }
        with(itemEditText) {
            setUpInput()

            // clearInput also unlocks, so the sheet starts with submitted false and an empty
            // field.
            clearInput()
            // Assigning replaces any filters set before; input is capped at 100 characters.
            filters = arrayOf(filter, InputFilter.LengthFilter(100))
        }
        with(addCustomIngredientSubmittedTextView) {
            // Without a key listener the overlay cannot be typed into.
            keyListener = null
        }
    }

    fun setOnAddAdditionalItemClickListener(listener: (String) -> Unit) {
        onAddIngredientClickListener = listener
    }

    /** Closes the host's sheet that shows this input, sliding it down ([hide]: at once). */
    fun dismiss() = (context as? MvpActivity)?.dismissActionSheet(true)

    /**
     * Like dismiss, does nothing and returns null when the context is not itself an MvpActivity,
     * e.g. a ContextWrapper around one.
     */
    fun hide() = (context as? MvpActivity)?.dismissActionSheet(false)

    fun showSubmitting() {
        addCustomIngredientIconView.setIcon(context.getDrawable(R.drawable.ic_loading_progress))
        animateTextToTop()
        // reset runs 1000 ms after this call, 500 ms after the 500 ms animation ends, restoring
        // the field style and unlocking it.
        postDelayed({ reset() }, RESET_AFTER_SUBMIT_DELAY)
    }

    companion object {
        private const val TEXT_TO_TOP_ANIMATION_DURATION = 500L
        private const val RESET_AFTER_SUBMIT_DELAY = 1000L
    }
}
