/*
 * Holds an Int in a flow buffer, exposes the newest buffered element as the state value, and adds
 * to that element on increment.
 */
package a_plugin

import kotlinx.coroutines.flow.StateFlow

class RatingStateFlowImpl(initialValue: Int) :
    ProfileRepository2(1, Int.MAX_VALUE, OverflowPolicy.DROP_OLDEST), StateFlow {

    init {
        setValue(initialValue)
    }

    override fun getValue(): Any? {
        val current = synchronized(this) {
            val buffer = this.buffer
            (FlowBuffers.elementAt(buffer!!, replayIndex + (head() + bufferSize - replayIndex).toInt() - 1L) as Number)
                .toInt()
        }
        return current
    }

    fun increment(amount: Int) {
        // The read and the write share one lock on this, so two increments on the same instance
        // cannot both read the same old value.
        synchronized(this) {
            val buffer = this.buffer
            setValue(
                (FlowBuffers.elementAt(buffer!!, replayIndex + (head() + bufferSize - replayIndex).toInt() - 1L) as Number)
                    .toInt() + amount,
            )
        }
    }
}
