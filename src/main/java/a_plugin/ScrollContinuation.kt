/*
 * Holds the suspend state for ScrollingState.scroll, with slots for mutatePriority and block. On
 * resume it stores the unwrapped result value, sets the sign bit of flags and calls scroll again
 * with null arguments and this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ScrollContinuation2(
    val owner: ScrollingState,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
    var mutatePriority: CoroutineOwner? = null
    var block: Function2<*, *, *>? = null
    var result: Any? = null
    var flags: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit marks a resumed call
        flags = flags or Int.MIN_VALUE
        return owner.scroll(null, null, this)
    }
}
