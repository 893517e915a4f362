/*
 * Shows the serving-size scaling explanation in one of four containers: loading, main content,
 * serving-size error or recipe-limit-reached error. The presenter switches between them with
 * showMainContent and showErrorState. onCreate inflates the binding, applies the window insets and
 * restores the limit-reached state. onResume binds the appbars to their scroll containers and sets
 * the click listeners, all routed to the presenter, and onPause clears them. The limit-reached
 * state outlives recreation through a boolean in the saved state, which is written only while that
 * state is visible.
 */
package com.evromex.android.recipe.presentation.servingsize.scaling

import a_plugin.BasePresenter
import a_plugin.ServingSizeScalingView
import a_plugin.addDefaultMenuProvider
import a_plugin.applyInsetsToAll
import a_plugin.bind
import a_plugin.setComposeViewContent
import a_plugin.setVisibleOrGone

import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge

import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding

import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.garrorio.evromex.R

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class ServingSizeScalingExplanationActivity : MvpActivity(), ServingSizeScalingView {

    /**
     * Assigned in onCreate, and onPause, onResume, onSaveInstanceState and the show methods all
     * read it, so they depend on onCreate having run first.
     */
    private lateinit var binding: ActivityServingSizeScalingExplanationBinding
    private val viewModel: ServingSizeScalingExplanationPresenter by inject { parametersOf(this) }
    private val screenId = 647
    override fun getPresenter(): BasePresenter = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, so content draws behind the system bars, and the inset
        // handlers below keep views clear of them.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        val binding = ActivityServingSizeScalingExplanationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar(binding.toolbar)
        binding.appbar.e()
        binding.recipeLimitReached.errorAppbar.e()
        // The field is set only after the setup calls, which use the local binding.
        this.binding = binding

        // The appbars get horizontal padding equal to the side insets. For example, a left inset
        // of 48 gives a left padding of 48, while the right padding follows the right inset.
        listOf(
            binding.appbar,
            binding.recipeLimitReached.errorAppbar
        ).applyInsetsToAll { view, insets ->
            view.updatePadding(left = insets.left, right = insets.right)
        }

        // The text views are moved with margins instead of padding, so their own padding stays as
        // it is.
        listOf(
            binding.title,
            binding.checkmarkTitle,
            binding.checkmarkText,
            binding.crossTitle,
            binding.crossText
        ).applyInsetsToAll { view, insets ->
            view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                marginStart = insets.left
                marginEnd = insets.right
            }
        }

        listOf(
            binding.buttonInternalContainer,
            binding.recipeLimitReached.errorButtonInternalContainer
        )
            .applyInsetsToAll { view, insets ->
                view.updatePadding(left = insets.left, right = insets.right)
            }
        // Runs after the insets are set up, and it switches to the error layout only when the
        // saved flag is true.
        showErrorStateIfNecessary(savedInstanceState)

        addDefaultMenuProvider()
    }

    override fun onPause() {
        super.onPause()
        binding.cancelButton.setOnClickListener(null)
        binding.startButton.setOnClickListener(null)
        binding.recipeLimitReached.errorCancelButton.setOnClickListener(null)
        binding.recipeLimitReached.manageRecipesButton.setOnClickListener(null)
        // The scroll listeners on both containers are cleared as well, and onResume binds the
        // appbars to these containers again.
        binding.scrollContainer.setOnScrollChangeListener(null)
        binding.recipeLimitReached.errorScrollContainer.setOnScrollChangeListener(null)
    }

    override fun onResume() {
        super.onResume()
        // The main appbar is bound with backgroundDefault, and the error appbar below is bound
        // with a null color.
        binding.appbar
            .bind(
                binding.scrollContainer,
                R.color.backgroundDefault
            )

        binding.recipeLimitReached.errorAppbar
            .bind(binding.recipeLimitReached.errorScrollContainer, null)

        binding.cancelButton.setOnClickListener { viewModel.handleCancelClick() }
        binding.startButton.setOnClickListener { viewModel.handleStartClick() }
        binding.recipeLimitReached.errorCancelButton.setOnClickListener { viewModel.handleCancelClick() }
        binding.recipeLimitReached.manageRecipesButton.setOnClickListener { viewModel.handleMyRecipesClick() }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The flag is written only when both the error button container and the limit-reached
        // container are visible. Otherwise the key is absent, and the restore reads false.
        val stateArgs = binding.recipeLimitReached.errorButtonContainer
        if (stateArgs.isVisible && binding.recipeLimitReachedErrorViewContainer.isVisible) {
            outState.putBoolean(
                BUNDLE_KEY_CUSTOMER_RECIPES_LIMIT,
                true
            )
        }
    }

    /**
     * Hides the loading view and both error containers, then sets the main toolbar again, which
     * undoes the toolbar switch made by showErrorState.
     */
    fun showMainContent() {
        binding.loadingViewContainer.setVisibleOrGone(false)
        binding.contentContainer.setVisibleOrGone(true)
        binding.servingSizeErrorViewContainer.setVisibleOrGone(false)
        binding.recipeLimitReachedErrorViewContainer.setVisibleOrGone(false)
        setupToolbar(binding.toolbar)
    }

    fun showErrorState() {
        // Inside with, bare names refer to the recipeLimitReached views, while binding.* still
        // reaches the top-level containers.
        with(binding.recipeLimitReached) {
            binding.loadingViewContainer.setVisibleOrGone(false)
            binding.contentContainer.setVisibleOrGone(false)
            binding.servingSizeErrorViewContainer.setVisibleOrGone(false)
            binding.recipeLimitReachedErrorViewContainer.setVisibleOrGone(true)
            errorButtonContainer.setVisibleOrGone(true)
            errorToolbar.setVisibleOrGone(true)
            // The Compose content is set again on every call, including the restore from saved
            // state.
            stateExplanationComposeView.setComposeViewContent {
                ServingSizeExplanationErrorTaggedElements()
            }
        }
        // Makes the error toolbar the active one, and showMainContent switches back.
        setupToolbar(binding.recipeLimitReached.errorToolbar)
    }

    private fun showErrorStateIfNecessary(savedInstanceState: Bundle?) {
        // On a first launch savedInstanceState is null, so the main layout stays as it is.
        if (savedInstanceState != null &&
            savedInstanceState.getBoolean(BUNDLE_KEY_CUSTOMER_RECIPES_LIMIT, false)
        ) {
            showErrorState()
        }
    }

    companion object {
        const val REQUEST_CODE = 0
        private const val BUNDLE_KEY_CUSTOMER_RECIPES_LIMIT = "is customer recipes limit reached error"
    }
}
