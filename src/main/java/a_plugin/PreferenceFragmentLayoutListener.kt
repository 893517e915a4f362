/*
 * One-shot layout listener that, after the first layout of the view it is attached to, sets D0's
 * enabled state from two checks on the SlidingPaneLayout returned by o0.
 */
package a_plugin

import android.view.View
import androidx.preference.PreferenceHeaderFragmentCompat
import androidx.slidingpanelayout.widget.SlidingPaneLayout

private class PreferenceFragmentLayoutListener(
    private val fragment: PreferenceHeaderFragmentCompat
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removing itself first makes this run once per registration.
        v.removeOnLayoutChangeListener(this)

        // The callback is enabled only while both pane checks hold.
        fragment.D0!!.isEnabled =
            (fragment.o0() as SlidingPaneLayout).y && (fragment.o0() as SlidingPaneLayout).d()
    }
}
