/*
 * Holds a prefixed logging tag and a default flags value of zero.
 */
package a_plugin

abstract class WorkerConstants {
    companion object {
        private val TAG = AppLogger3.tagWithPrefix("WorkerFactory")

        const val DEFAULT_FLAGS = 0
    }
}
