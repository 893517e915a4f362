package com.evromex.android.presentation.trackingpermission

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import base.BaseActivity
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.GarrorioButton
import extensions.consumeInsets
import parameters.InjectionParametersFactory
import tracking.TrackingPermissionPresenter
import tracking.TrackingPermissionView
import views.ViewIds
import visibility.showHide

class TrackingPermissionActivity : BaseActivity(), TrackingPermissionView {

    /**
     * Resolved on first access, at most once even under concurrent access.
     */
    override val presenter: TrackingPermissionPresenter by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        PresenterResolver(this, null) { InjectionParametersFactory.of(this) }
    )

    override fun showLoading(visible: Boolean) {
        findViewById<View>(R.id.loadingView).showHide(visible)
    }

    /**
     * Back moves the whole task to the background instead of finishing, so this screen cannot be
     * dismissed without choosing accept or decline.
     */
    override fun onBackPressed() {
        moveTaskToBack(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tracking_permission_activity)

        // Keeps the content clear of the system bars.
        findViewById<ConstraintLayout>(ViewIds.root).consumeInsets { insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only the top padding takes the status bar inset. The existing left, right and bottom
            // padding are kept as they are.
            findViewById<ScrollView>(ViewIds.scrollView).setPadding(
                findViewById<ScrollView>(ViewIds.scrollView).paddingLeft,
                systemBars.top,
                findViewById<ScrollView>(ViewIds.scrollView).paddingRight,
                findViewById<ScrollView>(ViewIds.scrollView).paddingBottom
            )

            (findViewById<GarrorioButton>(ViewIds.declineButton).layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                systemBars.bottom

            // Side insets go into the scroll view's margins rather than its padding, which keeps
            // the scrollable area itself clear of side bars.
            val params = findViewById<ScrollView>(ViewIds.scrollView).layoutParams as ViewGroup.MarginLayoutParams
            params.leftMargin = systemBars.left
            params.rightMargin = systemBars.right
        }
    }

    override fun onPause() {
        super.onPause()
        findViewById<GarrorioButton>(ViewIds.acceptButton).setOnClickListener(null)
        findViewById<GarrorioButton>(ViewIds.declineButton).setOnClickListener(null)
    }

    /**
     * Click listeners are attached in onResume and cleared in onPause, so taps only reach the
     * presenter while the screen is in the foreground.
     */
    override fun onResume() {
        super.onResume()
        findViewById<GarrorioButton>(ViewIds.acceptButton).setOnClickListener {
            presenter.setTrackingConsent(true, findViewById<GarrorioButton>(ViewIds.acceptButton))
        }

        findViewById<GarrorioButton>(ViewIds.declineButton).setOnClickListener {
            presenter.setTrackingConsent(false, findViewById<GarrorioButton>(ViewIds.declineButton))
        }
    }
}
