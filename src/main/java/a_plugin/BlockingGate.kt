package a_plugin

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Counts balanced [block] and [unblock] calls; [block] is refused once the gate is closed.
 */
class BlockingGate(private val closeAction: () -> Unit) {
    private val blockCount = AtomicInteger(0)
    private val closed = AtomicBoolean(false)

    /**
     * Registers a block unless the gate is closed. Returns true if the block was registered,
     * false when the gate is closed.
     */
    fun block(): Boolean = synchronized(this) {
        // The check and the increment share the lock, so once closed is seen as set, no new block
        // is counted.
        if (closed.get())
            return false
        blockCount.incrementAndGet()
        return true
    }

    /**
     * Releases a block. Must be called in a balanced manner with regard to [block].
     */
    fun unblock() = synchronized(this) {
        // More unblocks than blocks drives the count below zero; the decrement stays in place
        // after the throw.
        if (blockCount.decrementAndGet() < 0)
            throw IllegalStateException("Unbalanced call to unblock() detected.")
    }
}
