/*
 * Derives process-wide lifecycle events from activity callbacks, using started and resumed counts
 * kept in the shared ActivityTracker. Each activity gets its own ForegroundCallbacks before
 * creation, which counts post-start and post-resume, while this class counts pauses and stops.
 * When the resumed count reaches zero, the pause runnable is posted with a 700 ms delay, so
 * switching between activities within that window dispatches no pause. ON_STOP follows only a
 * dispatched pause, and ON_START and ON_RESUME only undo a dispatched stop or pause.
 */
package a_plugin

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.Lifecycle

internal class ProcessLifecycleTracker(
    private val activityTracker: ActivityTracker
) : EmptyActivityLifecycleCallbacks() {

    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
        val foregroundCallbacks = ForegroundCallbacks(activityTracker)
        activity.registerActivityLifecycleCallbacks(foregroundCallbacks)
    }

    override fun onActivityPaused(activity: Activity) {
        activityTracker.resumedCount--
        if (activityTracker.resumedCount == 0) {
            // Delays the pause by 700 ms so that another activity resuming within that time can
            // cancel it.
            activityTracker.handler!!.postDelayed(
                activityTracker.delayedPauseRunnable,
                700
            )
        }
    }

    override fun onActivityStopped(activity: Activity) {
        activityTracker.startedCount--
        if (activityTracker.startedCount == 0 && activityTracker.pauseDispatched) {
            activityTracker.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            activityTracker.stopDispatched = true
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    internal class ForegroundCallbacks(private val activityTracker: ActivityTracker) :
        EmptyActivityLifecycleCallbacks() {
        override fun onActivityPostResumed(activity: Activity) {
            activityTracker.resumedCount++
            if (activityTracker.resumedCount == 1) {
                // If no pause was dispatched, the delayed pause is still pending and is cancelled,
                // so no events reach the registry.
                if (activityTracker.pauseDispatched) {
                    activityTracker.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                    activityTracker.pauseDispatched = false
                } else {
                    activityTracker.handler!!.removeCallbacks(activityTracker.delayedPauseRunnable)
                }
            }
        }

        override fun onActivityPostStarted(activity: Activity) {
            activityTracker.startedCount++
            if (activityTracker.startedCount == 1 && activityTracker.stopDispatched) {
                activityTracker.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
                activityTracker.stopDispatched = false
            }
        }
    }
}
