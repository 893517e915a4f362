/*
 * A lifecycle observer whose kind picks one of three reactions to state changes: preparing a
 * ComponentActivity's y field, cancelling pending input on a HostFragment's root view at stop, or
 * deactivating a LifecycleToggle.
 */
package a_plugin

import android.view.View

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle

class LifecycleCallback(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : LifecycleStateObserver {
    override fun onStateChanged(source: LifecycleSource, event: Lifecycle.Event) {
        val target = this.target
        // Any kind other than 0 or 1 falls to the last branch, which calls setActive(false) on
        // every event.
        when (kind) {
            // Runs on whatever event arrives. y is taken from the retained non-configuration
            // instance when one exists, created fresh only if it is still null, and then this
            // observer is passed to c_2.d.
            0 -> {
                val activity = target as ComponentActivity
                if (activity.y == null) {
                    val lastNonConfigurationInstance = activity.lastNonConfigurationInstance as ComponentActivity.b?
                    if (lastNonConfigurationInstance != null) {
                        activity.y = lastNonConfigurationInstance.a
                    }
                    if (activity.y == null) {
                        activity.y = ViewModelStorage()
                    }
                }
                activity.c_2.d(this)
            }
            // Only ON_STOP acts here, and a null root view is skipped.
            1 -> {
                if (event == Lifecycle.Event.ON_STOP) {
                    val view: View? = (target as HostFragment).rootView
                    view?.cancelPendingInputEvents()
                }
            }
            else -> (target as LifecycleToggle).setActive(false)
        }
    }
}
