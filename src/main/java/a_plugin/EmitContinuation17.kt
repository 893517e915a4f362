/*
 * Holds the suspended state of Emitter.emit: the pending fields keep values across a suspension,
 * and invokeSuspend re-enters emit with this continuation.
 */
package a_plugin

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitContinuation17(
    val owner: Emitter,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed result is rethrown here, so emit resumes only on success.
        this.result = result.getOrThrow()
        // The sign bit tells emit that it is resuming this continuation.
        label = label or Int.MIN_VALUE
        return owner.emit(null, this)
    }

    var pendingValue: Any? = null
    var pendingItem: Any? = null
    var pendingKey: Any? = null
    var pendingState: Any? = null
    var result: Any? = null
    var label: Int = 0
}
