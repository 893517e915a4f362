/*
 * Runs one of several fixed tasks chosen by kind, which is set at construction. Kind 1 works on
 * every AndroidComposeView in the shared s1 collection while holding its lock. Any kind other than
 * 0, 1 or 2 registers a LifecycleTracker with ActivityTracker's registry and records whether that
 * worked in LifecycleTracker.state.
 */
package a_plugin

import android.os.Build

import androidx.compose.ui.platform.AndroidComposeView

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver

class RunnableTask(
    @JvmField val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val container = AlarmManagerSchedulerBroadcastReceiver.a

                return@run
            }

            1 ->  {
                AndroidComposeView.s1.also { observers ->
                    synchronized(observers) {
                        // Below API 30, showLayoutBounds is recomputed from a.a(), and k runs on a
                        // view's root only when the value changed. From API 30 on, k runs on every
                        // view's root.
                        if (Build.VERSION.SDK_INT < 30) {
                            val content = observers.content
                            val size = observers.size
                            for (i in 0 until size) {
                                val view = content[i] as AndroidComposeView
                                val previousShowLayoutBounds = view.showLayoutBounds
                                view.showLayoutBounds = AndroidComposeView.a.a()
                                if (previousShowLayoutBounds != view.showLayoutBounds) {
                                    AndroidComposeView.k(view.root)
                                }
                            }
                        } else {
                            val content = observers.content
                            val size = observers.size
                            for (i in 0 until size) {
                                AndroidComposeView.k((content[i] as AndroidComposeView).root)
                            }
                        }
                        kotlin.Unit
                    }
                }
            }
            2 -> { /* no-op task */
            }
            else -> {
                // If a class the registration needs is missing at runtime, NoClassDefFoundError is
                // caught. The state becomes NONE and a message is logged instead of the task
                // crashing.
                try {
                    val activityTracker = ActivityTracker.instance
                    val registry = activityTracker.registry

                    val tracker = LifecycleTracker(null);
                    registry.addObserver(tracker);

                    // COMPLETE is set only after addObserver returns without an error.
                    LifecycleTracker.state = TrackerState.COMPLETE
                } catch (e: NoClassDefFoundError) {
                    LifecycleTracker.state = TrackerState.NONE;

                    val tag = LifecycleTracker.tag
                    Logger3.log(tag, "Class 'ProcessLifecycleOwner' not found. The tracker can't track lifecycle events.");
                }
            }
        }
    }
}
