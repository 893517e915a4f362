/*
 * Bundles four constraint state trackers for one context; any tracker not passed in is built on
 * the application context with the shared task executor, and @JvmOverloads lets Java callers omit
 * trailing trackers.
 */
package a_plugin

import android.content.Context

class ConstraintTrackers @JvmOverloads constructor(
    val context: Context,
    taskExecutor: TaskExecutor,
    val batteryChargingTracker: StateTracker<Boolean> =
        BatteryChargingTracker(context.applicationContext, taskExecutor),
    val batteryNotLowTracker: BatteryLowConstraintTracker =
        BatteryLowConstraintTracker(context.applicationContext, taskExecutor),
    val networkStateTracker: StateTracker<NetworkState> =
        NetworkStateTracker(context.applicationContext, taskExecutor),
    val storageNotLowTracker: StateTracker<Boolean> =
        StorageNotLowTracker(context.applicationContext, taskExecutor),
)
