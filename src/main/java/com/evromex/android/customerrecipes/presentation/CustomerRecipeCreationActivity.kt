/*
 * Shows the customer-recipe creation screen: an image, a headline, a subheadline with an optional
 * tappable "read more" link, a primary or close button and a text input, all drawn from a
 * CustomerRecipeViewState. The presenter owns the state and the typed name. onCreate inflates the
 * binding, applies insets and restores any saved state and name. renderViewState maps a state onto
 * the views. Click and scroll listeners are attached in onResume and removed in onPause.
 */
package com.evromex.android.customerrecipes.presentation

import a_plugin.BasePresenter
import a_plugin.CustomerRecipeCreationActivityBinding
import a_plugin.CustomerRecipeCreationPresenter
import a_plugin.CustomerRecipeViewState
import a_plugin.ReadMoreSpan
import a_plugin.RecipeSecurity
import a_plugin.addDefaultMenuProvider
import a_plugin.applyInsets
import a_plugin.applyInsetsToAll
import a_plugin.initAsActionBar
import a_plugin.liftOnScroll
import a_plugin.setupTransparentStatusBar

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.TextAppearanceSpan
import android.view.View
import android.view.ViewGroup

import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding

import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.garrorio.evromex.R

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import dev.chrisbanes.insetter.applyInsetter

abstract class CustomerRecipeCreationActivity : MvpActivity(), RecipeSecurity {

    /**
     * Assigned in onCreate before any other method reads it; renderViewState, onResume and onPause
     * all depend on it.
     */
    lateinit var binding: CustomerRecipeCreationActivityBinding

    /**
     * Open so a subclass can inject a different presenter; it is resolved lazily on first access,
     * and parametersOf(this) hands this activity to the presenter's factory.
     */
    open val viewModel: CustomerRecipeCreationPresenter by inject { parametersOf(this) }
    override fun getPresenter(): BasePresenter = viewModel

    open val customerRecipeInput: String
        get() = viewModel.name.value

    override fun onCreate(savedInstanceState: Bundle?) {
        setupTransparentStatusBar()
        super.onCreate(savedInstanceState)
        val inflatedBinding = CustomerRecipeCreationActivityBinding.inflate(layoutInflater)
        setContentView(inflatedBinding.root)
        val toolbar = inflatedBinding.toolbar
        initAsActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The status bar is transparent, so the toolbar gets top padding equal to the status-bar
        // height to sit below it.
        toolbar.applyInsetter { type(statusBars = true) { padding(top = true) } }
        binding = inflatedBinding
        binding.apply {
            appbar.applyInsetter { type(navigationBars = true) { padding(left = true, right = true) } }
            // The right and left padding add the system-bar and caption-bar insets, while the
            // bottom takes the larger of the system-bar and keyboard insets: a 48 px nav bar with
            // a 300 px keyboard gives 300, not 348.
            listOf(
                customerRecipeCreationImage,
                headline,
                subheadline,
                divider,
                recipeInputContainer
            ).applyInsetsToAll { view, sys, ime, captionBar ->
                view.updatePadding(
                    left = sys.left + captionBar.left,
                    right = sys.right + captionBar.right,
                    bottom = maxOf(sys.bottom, ime.bottom)
                )
            }
            // The insets are ignored here; each inset pass only forces the helper layout's top
            // margin back to 0.
            helperLayout.applyInsets { v, systemInsets, imeInsets, captionBarInsets ->
                v.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = 0
                }
            }
        }
        // Restore the shown state and the entered text after recreation
        savedInstanceState?.also { bundle ->
            BundleCompat.getParcelable(bundle, "view model", CustomerRecipeViewState::class.java)?.also {
                // The saved state is drawn before it is handed back to the presenter; the name is
                // restored only when a saved state exists, and it defaults to an empty string.
                renderViewState(it)
                viewModel.viewState = it
                // These keys must match the ones written in onSaveInstanceState.
                viewModel.onNameChanged(bundle.getString("customer recipe input", ""))
            }
        }
        addDefaultMenuProvider()
    }

    final override fun onResume() {
        super.onResume()
        binding.apply {
            // Listeners are set again on every resume because onPause clears them, so taps while
            // paused never reach the presenter.
            customerRecipeCreationButton.setOnClickListener {
                viewModel.onContinue()
            }
            customerRecipeCloseButton.setOnClickListener {
                viewModel.onClose()
            }
            // Called again on each resume because onPause removes the scroll container's
            // scroll-change listener.
            appbar.liftOnScroll(scrollContainer, R.color.backgroundDefault)
        }
    }

    final override fun onPause() {
        super.onPause()
        binding.apply {
            customerRecipeCreationButton.setOnClickListener(null)
            customerRecipeCloseButton.setOnClickListener(null)
            scrollContainer.setOnScrollChangeListener(null)
        }
    }

    fun renderViewState(viewModel: CustomerRecipeViewState) {
        val jr = binding
        val imageView = jr.customerRecipeCreationImage
        val rootLayout = jr.customerRecipeCreationBackground
        val button = jr.customerRecipeCreationButton
        imageView.setImageResource(viewModel.imageRes)
        jr.headline.text = getString(viewModel.titleRes, *viewModel.titleArgs.toTypedArray())
        // Assigning the text here also drops any link appended by an earlier render, so repeated
        // renders keep at most one "read more".
        jr.subheadline.text = getString(viewModel.subtitleRes, *viewModel.subtitleArgs.toTypedArray())
        if (viewModel.showReadMore) {
            // The trailing space is the slot for the caret: for a 9-character label the string has
            // 10 characters, the colour, style and click spans cover 0..10, and the icon covers
            // 9..10.
            val string = SpannableString(getString(R.string.tmde_general_button_readmore) + " ")
            val readMoreSpan = ReadMoreSpan {
                this@CustomerRecipeCreationActivity.viewModel.onReadMoreClicked()
            }
            string.setSpan(
                ForegroundColorSpan(getColor(R.color.contentAccent)),
                0,
                string.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            string.setSpan(
                TextAppearanceSpan(this, R.style.Paragraph_16_Regular_OldRenderingBehavior),
                0,
                string.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            string.setSpan(readMoreSpan, 0, string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Caret icon on the trailing space
            getDrawable(R.drawable.ic_caret_right)?.let { drawable ->
                val size = resources.getDimensionPixelSize(R.dimen.size_16x16)
                // The bounds shift the icon 8 px right of its origin, with a width and height of
                // size; the 1 passed to ImageSpan is the baseline alignment.
                drawable.setBounds(8, 0, size + 8, size)
                drawable.setTint(getColor(R.color.contentAccent))
                string.setSpan(ImageSpan(drawable, 1), string.length - 1, string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            binding.subheadline.apply {
                setHighlightColor(Color.TRANSPARENT)
                // LinkMovementMethod lets the click span receive taps, and the transparent
                // highlight hides the press highlight.
                setMovementMethod(LinkMovementMethod.getInstance())
                append(string)
            }
        }
        button.setText(viewModel.primaryButtonTextRes)
        // The background height comes from a dimension resource chosen by the state.
        rootLayout.updateLayoutParams {
            height = resources.getDimensionPixelSize(viewModel.contentHeightRes)
        }
        val footerView = jr.divider
        // The divider shows only when the state carries a footer.
        footerView.isVisible = viewModel.footer != null
        button.isVisible = !viewModel.showPrimaryButton
        jr.customerRecipeCloseButton.isVisible = viewModel.showPrimaryButton
        val composeView = jr.recipeInputContainer
        // Each render sets fresh content, and every change to the typed name is forwarded to the
        // presenter's onNameChanged.
        composeView.setContent {
            CustomerRecipeEditText(
                viewModel = viewModel,
                onName = this@CustomerRecipeCreationActivity.viewModel::onNameChanged
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        with(outState) {
            putString("customer recipe input", viewModel.name.value)
            // The state is stored as a Parcelable under the key that onCreate reads back.
            putParcelable("view model", viewModel.viewState)
        }
    }

    final override fun updateLoadingView(showLoading: Boolean) {
        // Looked up by id, so a layout with no loading view simply skips this step.
        findViewById<View>(R.id.loadingView)?.isVisible = showLoading
        // As GarrorioButton does while it loads: a second tap sends no second create or import.
        binding.customerRecipeCreationButton.isClickable = !showLoading
    }
}
