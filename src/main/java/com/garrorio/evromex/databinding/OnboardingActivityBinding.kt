/*
 * Binds the onboarding_activity layout by inflating it without a parent and looking up its child
 * views by id. The result gives the activity typed fields for the app bar, pager, tab indicator
 * and buttons instead of repeated findViewById calls.
 */
package com.garrorio.evromex.databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.GarrorioButton
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout

/** View binding of layout/onboarding_activity.xml. */
class OnboardingActivityBinding private constructor(
    val root: LinearLayout,
    val appbar: AppBarLayout,
    val skipButton: TextView,
    val onboardingItemScrollView: ScrollView,
    val viewPager: ViewPager2,
    val tabIndicator: TabLayout,
    val nextButton: GarrorioButton,
) {
    companion object {
        fun inflate(inflater: LayoutInflater): OnboardingActivityBinding {
            // The layout is inflated with no parent and not attached, so the caller must set root
            // as the content view itself. The cast throws if the layout's root is not a
            // LinearLayout.
            val root = inflater.inflate(R.layout.onboarding_activity, null, false) as LinearLayout
            // Each lookup uses !!, so a view missing from the layout fails here, when the binding
            // is built, rather than later when the field is used.
            return OnboardingActivityBinding(
                root,
                root.findViewById<AppBarLayout>(R.id.appbar)!!,
                root.findViewById<TextView>(R.id.skipButton)!!,
                root.findViewById<ScrollView>(R.id.onboardingItemScrollView)!!,
                root.findViewById<ViewPager2>(R.id.viewPager)!!,
                root.findViewById<TabLayout>(R.id.tabIndicator)!!,
                root.findViewById<GarrorioButton>(R.id.nextButton)!!,
            )
        }
    }
}
