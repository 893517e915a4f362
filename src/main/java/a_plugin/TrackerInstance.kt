package a_plugin

/**
 * The handle through which a created tracker is reached.
 */
interface TrackerInstance {
    fun getTracker(): Tracker
}
