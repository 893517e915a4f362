/*
 * Shows an app rating prompt and hands the primary button's action to the injected presenter, or
 * switches the screen to a rating state when the success text is visible. A window-insets listener
 * keeps the "not now" button above the system bars by adding the bottom inset to a cached base
 * margin. Click handlers are swapped for no-ops in onPause and restored in onResume, and finish
 * adds a slide-out-to-bottom exit animation.
 */
package com.evromex.android.foundation.presentation.apprating

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import base.BaseActivity
import com.garrorio.uicomponents.android.GarrorioButton
import db.R
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import presentation.AppRatingPresenter
import presentation.PresenterHolder
import viewhelper.ViewVisibilityHelper

class AppRatingActivity : BaseActivity(), PresenterHolder<AppRatingPresenter> {
    /**
     * Koin's inject is lazy, so the presenter is resolved on first access and receives this
     * activity as its parameter.
     */
    override val presenter: AppRatingPresenter by inject { parametersOf(this) }

    /**
     * Base bottom margin of the "not now" button from the layout, before any inset is added; null
     * until the first insets dispatch.
     */
    private var buttonNotNowLayoutBottomMargin: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.app_rating_activity_main)

        applyWindowInsets()
    }

    private fun applyWindowInsets() {
        with(findViewById<LinearLayout>(R.id.layout_activity_app_rating)) {
            // The requested dispatch runs on a later layout pass, so the listener set on the next
            // line still receives it.
            ViewCompat.requestApplyInsets(this)
            ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
                applyBottomInsetToButton(insets)
            }
        }
    }

    private fun applyBottomInsetToButton(
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        val buttonNotNow = findViewById<GarrorioButton>(R.id.btn_activity_app_rating_not_now)
        val buttonNotNowLayoutParams =
            buttonNotNow.layoutParams as ViewGroup.MarginLayoutParams

        // The base margin is captured once and reused, so repeated dispatches do not add up: base
        // 16 with inset 48 gives 64, and a later inset of 0 gives 16 again rather than 64.
        val layoutBottomMargin = buttonNotNowLayoutBottomMargin
            ?: buttonNotNowLayoutParams.bottomMargin.also { buttonNotNowLayoutBottomMargin = it }
        buttonNotNowLayoutParams.bottomMargin =
            layoutBottomMargin + insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom

        // The insets are returned unchanged, so child views still receive them.
        return insets
    }

    override fun onPause() {
        super.onPause()

        // While paused the buttons ignore clicks
        findViewById<GarrorioButton>(R.id.btn_activity_app_rating_action).setOnClickListener { view ->
            onPrimaryButtonPaused(view)
        }
        findViewById<GarrorioButton>(R.id.btn_activity_app_rating_not_now).setOnClickListener { view ->
            onSecondaryButtonPaused(view)
        }
    }

    override fun onResume() {
        super.onResume()

        // onPause replaces these listeners each time, so the real handlers must be set again on
        // every resume.
        findViewById<GarrorioButton>(R.id.btn_activity_app_rating_action).setOnClickListener { view ->
            onPrimaryButtonClicked(view)
        }
        findViewById<GarrorioButton>(R.id.btn_activity_app_rating_not_now).setOnClickListener { view ->
            onSecondaryButtonClicked(view)
        }
    }

    override fun finish() {
        super.finish()

        // Zero means no enter animation for the activity being revealed; only this activity slides
        // out downward.
        overridePendingTransition(
            0,
            R.anim.slide_out_bottom,
        )
    }

    private fun onPrimaryButtonPaused(view: View) {
    }

    private fun onPrimaryButtonClicked(view: View) = handlePrimaryAction()

    private fun onSecondaryButtonPaused(view: View) {
    }

    private fun onSecondaryButtonClicked(view: View) = finish()

    private fun isSuccessViewVisible() = findViewById<TextView>(
        R.id.tv_activity_app_rating_success,
    ).isVisible

    /**
     * The success text's visibility picks the branch: visible switches to the rating state, hidden
     * passes the action button to the presenter.
     */
    private fun handlePrimaryAction() =
        if (isSuccessViewVisible()) {
            showSuccessState()
        } else {
            val buttonAction = findViewById<GarrorioButton>(R.id.btn_activity_app_rating_action)

            presenter.onPrimaryActionRequested(buttonAction)
        }

    /**
     * Hides the success text, shows the title and description, sets the active rating image with
     * normal top and bottom margins, and relabels both buttons with the confirm texts.
     */
    private fun showSuccessState() {
        ViewVisibilityHelper.setVisible(findViewById<TextView>(R.id.tv_activity_app_rating_success), false)

        ViewVisibilityHelper.setVisible(findViewById<TextView>(R.id.tv_activity_app_rating_title), true)

        ViewVisibilityHelper.setVisible(findViewById<TextView>(R.id.tv_activity_app_rating_description), true)

        findViewById<ImageView>(R.id.iv_activity_app_rating).run {
            setImageResource(R.drawable.pic_rating_active)

            (layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                resources.getDimension(R.dimen.layout_margin_normal).toInt()
            (layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                resources.getDimension(R.dimen.layout_margin_normal).toInt()
        }

        findViewById<GarrorioButton>(R.id.btn_activity_app_rating_action).setText(
            R.string.ratingPromptRateFeatureConfirmPositiveButton,
        )
        findViewById<GarrorioButton>(R.id.btn_activity_app_rating_not_now).setText(
            R.string.ratingPromptRateFeatureConfirmNegativeText,
        )
    }
}
