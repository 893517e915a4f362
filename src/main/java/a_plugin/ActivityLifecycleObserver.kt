/*
 * Handles lifecycle events for an activity, and the constructor's kind picks one of two
 * behaviours. Kind 0 acts only on ON_STOP, cancelling pending input events on the decor view. Any
 * other kind acts only on ON_DESTROY, clearing references and detaching view callbacks.
 */
package a_plugin

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle

public class ActivityLifecycleObserver(
    private val activity: ComponentActivity,
    private val kind: Int,
) : LifecycleObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                if (event == Lifecycle.Event.ON_STOP) {
                    val window = this.activity.window
                    // peekDecorView returns null when no decor view has been created yet, and then
                    // nothing is cancelled.
                    window?.peekDecorView()?.cancelPendingInputEvents()
                }
            }
            else -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    this.activity.v.b = null
                    // Skipped when the activity is being recreated for a configuration change, so
                    // this call runs only on a final destroy.
                    if (!activity.isChangingConfigurations) {
                        this.activity.x().a()
                    }
                    val peerView = this.activity.z
                    // The same object is removed both as a posted callback and as a draw listener,
                    // so neither can run after destruction.
                    this.activity.window.decorView.removeCallbacks(peerView)
                    this.activity.window.decorView.viewTreeObserver.removeOnDrawListener(peerView)
                }
            }
        }
    }
}
