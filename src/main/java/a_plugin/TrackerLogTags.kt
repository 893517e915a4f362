/*
 * Holds a Java-visible DEFAULT_STATE of 0 and a private log tag with a prefix.
 */
package a_plugin

internal object TrackerLogTags {
    @JvmField
    val DEFAULT_STATE = 0

    private val TAG = AppLogger.tagWithPrefix("BatteryNotLowTracker")
}
