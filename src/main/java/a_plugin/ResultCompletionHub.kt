/*
 * Tracks listeners waiting on a shared result, plus a one-shot failure. subscribe registers a
 * listener under the lock, runs the start callback only for the first subscription of a
 * generation, and fans any exception from that callback out to all active listeners. flush swaps
 * the active and pending lists, starts a new generation and passes every listener gathered so far
 * to a processor. stateCounter ties each subscription to the generation in which it was made.
 */
package a_plugin

import kotlin.jvm.internal.Ref

class ResultCompletionHub {

    abstract class Listener {
        abstract fun onComplete()
        abstract fun onError(throwable: Throwable)
    }

    /**
     * Once set, failure is never cleared here, and every later subscriber gets onError at once.
     */
    var failure: Throwable? = null

    val lock = Any()

    // Low 27 bits count subscriptions, bits 27-30 hold a generation that every reset advances
    val stateCounter = AtomicState(0)

    /**
     * Two vectors are kept so flush can swap them instead of allocating a new list.
     */
    var active = ObjectVector<Listener>()
    var pending = ObjectVector<Listener>()

    fun subscribe(listener: Listener, completeCallback: (() -> Unit)?): Cancellable {
        val tokenRef = Ref.IntRef()
        tokenRef.element = -1
        var isNew = false

        synchronized(lock) {
            val error = failure
            if (error != null) {
                listener.onError(error)
                // A failed hub takes no new listeners and returns DisposedHandles.NONE instead of
                // a cancel handle.
                return DisposedHandles.NONE
            }

            val stateSnapshot: Int
            while (true) {
                val currentState = stateCounter.get()
                val nextState = currentState + 1
                if (stateCounter.compareAndSet(currentState, nextState)) {
                    stateSnapshot = nextState
                    break
                }
            }

            // A count of 1 in the low 27 bits marks the first subscription since the last reset;
            // for example state 0x08000000 plus one gives count 1 in generation 1, and token 1
            // goes to the cancel handle.
            isNew = (stateSnapshot and 0x7FF_FFFF) == 1
            tokenRef.element = (stateSnapshot ushr 27) and 0xF

            active.add(listener)
        }

        // The callback runs outside the lock, so other threads can subscribe while it runs.
        if (isNew && completeCallback != null) {
            try {
                completeCallback()
            } catch (ex: Throwable) {
                synchronized(lock) {
                    if (failure == null) {
                        failure = ex
                        val listeners = active
                        val data = listeners.content
                        val count = listeners.size
                        for (i in 0 until count) {
                            (data[i] as Listener).onError(ex)
                        }
                        active.clear()
                        while (true) {
                            val cur = stateCounter.get()
                            // The generation advances modulo 16 and the count drops to zero, so
                            // generation 15 wraps to 0.
                            val inc = (((cur ushr 27) and 0xF) + 1) and 0xF
                            if (stateCounter.compareAndSet(cur, inc shl 27)) break
                        }
                    }
                }
            }
        }

        return LambdaCancellable(ActionThunk3(listener, this, tokenRef, 5))
    }

    fun flush(processor: (Any?) -> Unit) {
        synchronized(lock) {
            val completedList = active
            active = pending
            // After the swap, new subscriptions land in the previously cleared list while
            // completedList holds the listeners gathered so far.
            pending = completedList

            while (true) {
                val cur = stateCounter.get()
                val inc = (((cur ushr 27) and 0xF) + 1) and 0xF
                if (stateCounter.compareAndSet(cur, inc shl 27)) break
            }

            val count = completedList.size
            for (idx in 0 until count) {
                // The processor runs while the lock is held, so concurrent subscribe calls wait
                // until it finishes.
                processor(completedList.get(idx))
            }
            completedList.clear()
        }
    }
}
