/*
 * Atomic count of shared copies. retain increments it, isShared reports whether it is positive,
 * and release decrements it, returning true when a copy was released.
 */
package a_plugin

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

class SharedCopyCounter : SharedCopyTracker() {
    @Volatile
    @JvmField
    var a = 0

    override fun retain() {
        UPDATER.incrementAndGet(this)
    }

    override fun isShared(): Boolean = a > 0

    override fun release(): Boolean {
        // A count of zero returns false without decrementing.
        if (a == 0) return false
        val remaining = UPDATER.decrementAndGet(this)
        if (remaining >= 0) return true
        // Only -1 is accepted here: the count is reset to zero and false is returned, while
        // anything lower fails the check.
        check(remaining == -1) { "Shared copies count is negative: " + (remaining + 1) }
        a = 0
        return false
    }

    companion object {
        // The field is looked up by its name "a"
        @JvmField
        val UPDATER: AtomicIntegerFieldUpdater<SharedCopyCounter> =
            AtomicIntegerFieldUpdater.newUpdater(SharedCopyCounter::class.java, "a")
    }
}
