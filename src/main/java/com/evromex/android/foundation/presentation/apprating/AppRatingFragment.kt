/*
 * Shows a bottom sheet that starts as a rating prompt and switches in place to a Play Store rating
 * screen when the presenter calls showPlayStoreRating. Both buttons pass clicks to the injected
 * presenter along with the current isRatingPrompt flag, so the presenter knows which screen was
 * answered. Click listeners are attached in onResume and removed in onPause. The chosen screen
 * survives recreation: the flag is saved inverted and onCreateView replays showPlayStoreRating.
 */
package com.evromex.android.foundation.presentation.apprating

import a_plugin.AppRatingFragmentBinding
import a_plugin.BasePresenter
import a_plugin.IrrelevantRatingPresenter
import a_plugin.IrrelevantRatingView
import a_plugin.setVisibleOrGone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.transition.TransitionManager

import com.evromex.android.foundation.presentation.mvp.MvpBottomSheetDialogFragment
import com.garrorio.evromex.R

import dev.chrisbanes.insetter.applyInsetter

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class AppRatingFragment :
    MvpBottomSheetDialogFragment(),
    IrrelevantRatingView {
    /**
     * Koin gets this fragment as the view and the host activity; requireActivity fails if the
     * presenter is first used before the fragment is attached.
     */
    private val ratingPresenter: IrrelevantRatingPresenter by inject { parametersOf(this, requireActivity()) }
    private lateinit var binding: AppRatingFragmentBinding
    /**
     * True while the first prompt shows; set to false only in showPlayStoreRating and never set
     * back to true.
     */
    private var isRatingPrompt = true

    override fun getPresenter(): BasePresenter = ratingPresenter

    override fun shouldExpand(): Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = AppRatingFragmentBinding.inflate(layoutInflater)
        binding.scrollView.applyInsetter { type(navigationBars = true) { padding(bottom = true) } }
        binding.appRatingContainer.applyInsetter { type(statusBars = true) { padding(top = true) } }

        // The binding is already inflated here, which showPlayStoreRating needs because it writes
        // to its views.
        savedInstanceState?.apply {
            val wasPlayStoreRating = getBoolean(IS_PLAY_STORE_RATING_SCREEN)
            if (wasPlayStoreRating)
                showPlayStoreRating()
        }

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        binding.positiveActionButton.setOnClickListener(null)
        binding.negativeActionButton.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        binding.positiveActionButton.setOnClickListener {
            ratingPresenter.onPositiveActionButtonClicked(isRatingPrompt = isRatingPrompt)
        }
        binding.negativeActionButton.setOnClickListener {
            ratingPresenter.onNegativeActionButtonClicked(isRatingPrompt = isRatingPrompt)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored inverted, so true means the Play Store screen was showing; a missing key reads as
        // false and keeps the prompt.
        outState.putBoolean(IS_PLAY_STORE_RATING_SCREEN, !isRatingPrompt)
    }

    override fun showPlayStoreRating() {
        isRatingPrompt = false
        // Animates the text, image and visibility changes below inside the container.
        TransitionManager.beginDelayedTransition(binding.appRatingContainer)
        binding.appRatingTitle.setText(R.string.tmde_mobile_rating_label)
        binding.playStoreRatingMessage.setVisibleOrGone(true)
        binding.image.setImageResource(R.drawable.illu_detailed_success_bowl)
        binding.positiveActionButton.setText(R.string.tmde_mobile_rating_button_playstore)
        binding.negativeActionButton.setText(R.string.tmde_mobile_general_button_notnow)
    }

    private companion object {
        const val IS_PLAY_STORE_RATING_SCREEN = "is play store rating screen"
    }
}
