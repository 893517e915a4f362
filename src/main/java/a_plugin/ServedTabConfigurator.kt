/*
 * Serves the activity in two roles: as an activity result callback that turns sharing off on any
 * result, and as a TabLayoutMediator strategy that gives each tab a progress-bar custom view.
 */
package a_plugin

import android.view.LayoutInflater
import android.widget.ProgressBar
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.evromex.android.foundation.presentation.served.EvromexServedActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.garrorio.evromex.R

class ServedTabConfigurator(
    private val activity: EvromexServedActivity
) : ActivityResultCallback<ActivityResult>, TabLayoutMediator.TabConfigurationStrategy {

    override fun onActivityResult(result: ActivityResult) {
        activity.isShareEnabled = false
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // With the padding zeroed, the inflated indicator takes the tab's full area.
        tab.view.setPadding(0, 0, 0, 0)
        // The layout is inflated without being attached, and assigning it to customView places it
        // in the tab.
        tab.customView = LayoutInflater.from(tab.view.context).inflate(R.layout.evromex_served_tab_indicator, tab.view, false)
        tab.customView?.clipToOutline = true
        // The bar is inserted at the tab's position, so list indices follow tab order; the layout
        // root must be a ProgressBar or the cast throws.
        activity.progressBars.add(position, tab.customView as ProgressBar)
    }
}
