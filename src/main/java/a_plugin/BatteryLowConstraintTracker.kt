/*
 * Tracks a battery-not-low constraint for WorkManager. e() supplies a filter for the low and okay
 * broadcasts, and f() turns each broadcast into a false or true state. a() computes the starting
 * value from the sticky battery-changed intent.
 */
package a_plugin

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import androidx.work.impl.constraints.trackers.BroadcastReceiverConstraintTracker
import androidx.work.impl.utils.taskexecutor.TaskExecutor

/**
 * A [BroadcastReceiverConstraintTracker] that reports whether the battery is not low.
 */
class BatteryLowConstraintTracker(context: Context, taskExecutor: TaskExecutor) : BroadcastReceiverConstraintTracker<Any>(context, taskExecutor) {
    override fun e(): IntentFilter {
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_BATTERY_OKAY)
        filter.addAction(Intent.ACTION_BATTERY_LOW)
        return filter
    }

    override fun f(intent: Intent) {
        // Intents without an action are ignored, and other actions leave the state unchanged.
        val action = intent.action ?: return

        AppLogger3.get()
        TrackerLogTags.DEFAULT_STATE
        if (action != null) {
            when (action) {
                Intent.ACTION_BATTERY_LOW -> state = false
                Intent.ACTION_BATTERY_OKAY -> state = true
            }
        }
    }

    /**
     * A null receiver only reads the sticky intent. Example: level 15 of scale 100 gives 0.15,
     * which is not above 0.15f, so the result is false unless the status is unknown. With no
     * sticky intent the result is also false.
     */
    override fun a()  =
        appContext.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))?.let {
            val batteryStatus = it.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
            val batteryPercentage = it.getIntExtra(BatteryManager.EXTRA_LEVEL, -1).toFloat() / it.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            batteryStatus == BatteryManager.BATTERY_STATUS_UNKNOWN || batteryPercentage > 0.15f
        } ?: run {
            AppLogger3.get()
            TrackerLogTags.DEFAULT_STATE
            false
        }
}
