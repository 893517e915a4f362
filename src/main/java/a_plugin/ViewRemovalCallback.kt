/*
 * Waits for one fragment's view to be created, then unregisters itself from the fragment stack's
 * lifecycle dispatcher and hands the view and layout to FragmentStateAdapter.removeViewImpl. Views
 * of other fragments are ignored, so the callback stays registered until its own fragment's view
 * appears.
 */
package a_plugin

import android.view.View
import android.widget.FrameLayout
import androidx.viewpager2.adapter.FragmentStateAdapter

class ViewRemovalCallback(
    adapter: FragmentStateAdapter,
    val fragment: HostedFragment,
    val layout: FrameLayout,
) : FragmentStack.LifecycleCallback() {
    override fun onFragmentViewCreated(fm: FragmentStack, f: HostedFragment, view: View) {
        if (f === this.fragment) {
            val dispatcher = fm.lifecycleDispatcher
            // unregister this callback
            synchronized(dispatcher.callbacks) {
                val size = dispatcher.callbacks.size
                for (i in 0 until size) {
                    // The break is needed because removeAt shifts later entries while the loop
                    // would still run to the size read before removal.
                    if ((dispatcher.callbacks[i] as LifecycleCallbackDispatcher.Registration).callback === this) {
                        dispatcher.callbacks.removeAt(i)
                        break
                    }
                }
            }
            FragmentStateAdapter.removeViewImpl(view, layout)
        }
    }
}
