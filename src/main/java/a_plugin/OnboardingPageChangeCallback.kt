/*
 * Updates the onboarding screen on each page change: the next button label, the app bar visibility
 * and the resume tracking. The app bar is hidden on the last page.
 */
package a_plugin

import androidx.viewpager2.widget.ViewPager2
import com.evromex.android.presentation.onboarding.OnboardingActivity
import com.garrorio.evromex.R

class OnboardingPageChangeCallback(
    val activity: OnboardingActivity
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        activity.pendingPagePosition = position
        val isLast = activity.isLastPage(position)

        activity.binding.nextButton.setText(
            if (isLast) R.string.tmde_mobile_apptour_button_done
            else R.string.tmde_mobile_apptour_button_next
        )

        activity.binding.appbar.setVisibleOrGone(!isLast)

        // The position is restored after the current layout pass, not during the callback.
        activity.binding.viewPager.post { activity.restorePagePosition() }

        // The page is reported one-based, so position 0 sends "1".
        activity.viewModel.resumeScreen((position + 1).toString())
    }
}
