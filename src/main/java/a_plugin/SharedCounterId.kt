/*
 * Wraps a Long id, and all instances share one NativeSharedCounter.
 */
package a_plugin

import androidx.datastore.core.NativeSharedCounter

class SharedCounterId(val value: Long) {
    companion object {
        val sharedCounter = NativeSharedCounter()
    }
}
