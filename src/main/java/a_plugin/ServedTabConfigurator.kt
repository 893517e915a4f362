package a_plugin

import android.view.LayoutInflater
import android.widget.ProgressBar
import com.evromex.android.foundation.presentation.served.EvromexServedActivity
import com.google.android.material.tabs.TabLayout
import com.garrorio.evromex.R

class ServedTabConfigurator(
    private val activity: EvromexServedActivity
) : ResultCallback<ActivityResult>, com.google.android.material.tabs.f {

    /**
     * Any result from the launched activity turns sharing off.
     */
    override fun onResult(result: ActivityResult) {
        activity.shareEnabled = false
    }

    override fun k(tab: TabLayout.a, position: Int) {
        tab.g.setPadding(0, 0, 0, 0)
        tab.e = LayoutInflater.from(tab.g.context).inflate(R.layout.evromex_served_tab_indicator, tab.g, false)
        tab.a()
        tab.e?.clipToOutline = true
        // The inflated view is stored at the tab's position, so list order follows tab order; it
        // must be a ProgressBar or the cast throws.
        activity.progressBars.add(position, tab.e as ProgressBar)
    }
}
