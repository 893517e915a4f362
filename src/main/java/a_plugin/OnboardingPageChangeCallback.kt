package a_plugin

import androidx.viewpager2.widget.ViewPager2
import com.evromex.android.presentation.onboarding.OnboardingActivity
import com.google.android.material.appbar.AppBarLayout
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.GarrorioButton

/**
 * Keeps the onboarding controls in step with the page the pager has selected.
 */
class OnboardingPageChangeCallback(
    val activity: OnboardingActivity
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        // Stored on the activity so the selected page can be read back later.
        activity.pendingPagePosition = position
        val isLast = activity.isLastPage(position)

        (activity.binding.nextButton as GarrorioButton).setText(
            if (isLast) R.string.tmde_mobile_apptour_button_done
            else R.string.tmde_mobile_apptour_button_next
        )

        (activity.binding.appBar as AppBarLayout).setVisibleOrGone(!isLast)

        (activity.binding.viewPager as ViewPager2).post(
            OnboardingPageRunnable(activity, 1)
        )

        // Steps are reported 1-based, so position 0 is tracked as "1".
        activity.viewModel.trackStep((position + 1).toString())
    }
}
