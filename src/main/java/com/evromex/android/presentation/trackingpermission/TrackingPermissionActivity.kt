/*
 * Shows the tracking-permission screen and forwards the user's accept or decline choice to a
 * TrackingPresenter resolved from Koin. The activity is also the presenter's TrackingView, with
 * showNextScreen and showError as its callbacks. Button listeners exist only between onResume and
 * onPause. System-bar insets are applied by hand to the scroll view and the decline button.
 */
package com.evromex.android.presentation.trackingpermission

import a_plugin.TrackingPresenter
import a_plugin.TrackingView
import a_plugin.setVisibleOrGone
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import base.BaseActivity
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.GarrorioButton
import org.koin.core.parameter.parametersOf

class TrackingPermissionActivity : BaseActivity(), TrackingView {

    /**
     * Resolved once, on first access, under a lock, with this activity passed as the Koin
     * parameter.
     */
    override val presenter: TrackingPresenter by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        PresenterResolver(this, null) { parametersOf(this) }
    )

    fun showLoading(visible: Boolean) {
        requireViewById<View>(R.id.loadingView).setVisibleOrGone(visible)
    }

    /** Both choices are stored; the screen underneath comes back. */
    override fun showNextScreen() {
        finish()
    }

    override fun showError(throwable: Throwable) {
        // The throwable is ignored, and only the default error title is shown through the
        // resource-id overload of showError.
        showError(R.string.tmde_mobile_error_default_title)
    }

    override fun onBackPressed() {
        // Back moves the whole task to the background instead of finishing, so back does not close
        // this screen.
        moveTaskToBack(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tracking_permission_activity)

        // Keeps the content clear of the system bars.
        ViewCompat.setOnApplyWindowInsetsListener(requireViewById<ConstraintLayout>(R.id.root)) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only the top padding is replaced; the other sides keep their current values, so
            // repeated inset passes do not accumulate.
            requireViewById<ScrollView>(R.id.scrollView).setPadding(
                requireViewById<ScrollView>(R.id.scrollView).paddingLeft,
                systemBars.top,
                requireViewById<ScrollView>(R.id.scrollView).paddingRight,
                requireViewById<ScrollView>(R.id.scrollView).paddingBottom
            )

            (requireViewById<GarrorioButton>(R.id.declineButton).layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                systemBars.bottom

            // The side insets become margins on the scroll view, not padding.
            val params = requireViewById<ScrollView>(R.id.scrollView).layoutParams as ViewGroup.MarginLayoutParams
            params.leftMargin = systemBars.left
            params.rightMargin = systemBars.right
            // Returning CONSUMED stops the insets from being dispatched to child views, so they
            // are not applied a second time.
            WindowInsetsCompat.CONSUMED
        }
    }

    override fun onPause() {
        super.onPause()
        // Taps cannot reach the presenter while the screen is paused; onResume attaches the
        // listeners again.
        requireViewById<GarrorioButton>(R.id.acceptButton).setOnClickListener(null)
        requireViewById<GarrorioButton>(R.id.declineButton).setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        requireViewById<GarrorioButton>(R.id.acceptButton).setOnClickListener {
            // Accept passes true and decline passes false, each together with the button that was
            // tapped.
            presenter.updateTrackingAndSeen(true, requireViewById<GarrorioButton>(R.id.acceptButton))
        }

        requireViewById<GarrorioButton>(R.id.declineButton).setOnClickListener {
            presenter.updateTrackingAndSeen(false, requireViewById<GarrorioButton>(R.id.declineButton))
        }
    }
}
