@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation state of [PairEmitter.emit]. */
class FlowCollectorContinuation(
    val collector: PairEmitter,
    continuation: Continuation<*>?
) : ContinuationImpl(continuation as Continuation<Any?>?) {
    /**
     * The low bits hold the resume point in emit. The sign bit marks a resumed call.
     */
    var label = 0
    // Kept unboxed, the same way it is handed to invokeSuspend.
    var result: Result<Any?> = Result.success(null)
    /**
     * These hold locals of emit across a suspension so the resumed call can restore them.
     */
    var savedState: Any? = null
    var savedItem: Any? = null
    var savedIterator: Any? = null
    var savedValue: Any? = null
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Flags the continuation as resumed before re-entering emit.
        label = label or Int.MIN_VALUE
        return collector.emit(null, this)
    }
}
