/*
 * Insertion-ordered map guarded by its own monitor, so reads, key snapshots and edits through
 * withMap each lock this instance.
 */
package a_plugin

import java.util.LinkedHashMap

class SynchronizedMap {

    val entries = LinkedHashMap<Any?, Any?>()

    operator fun get(key: Any?): Any? {
        synchronized(this) {
            return entries[key]
        }
    }

    fun keys(): Set<Any?> {
        synchronized(this) {
            // Returns a copy, so callers can iterate it after the lock is released.
            return entries.keys.toSet()
        }
    }

    fun withMap(block: (MutableMap<Any?, Any?>) -> Unit) {
        synchronized(this) {
            block(entries)
        }
    }
}
