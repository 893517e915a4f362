package a_plugin

/**
 * The sessions created so far, by namespace, and the first one registered. Writes are synchronized
 * on this class.
 */
object TrackerRegistry {
    val trackers: MutableMap<String, SessionManager> = HashMap()

    var defaultTracker: SessionManager? = null
}
