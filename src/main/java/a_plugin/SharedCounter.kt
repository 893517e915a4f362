/*
 * Holds one AtomicInteger, starting at 0 unless given.
 */
package a_plugin

import java.util.concurrent.atomic.AtomicInteger

class SharedCounter(initialValue: Int = 0) {
    @JvmField
    val counter = AtomicInteger(initialValue)
}
