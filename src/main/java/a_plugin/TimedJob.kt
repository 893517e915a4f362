/*
 * Base class for a named job that has a duration, an optional listener and the time of its last
 * run.
 */
package a_plugin

abstract class TimedJob(val name: String, val enabled: Boolean = true) {
    var listener : JobListener? = null
    /**
     * -1 means the job has not run yet.
     */
    var lastRunTime = -1L
    abstract val durationMillis: Long

    final override fun toString(): String {
        return name
    }
}
