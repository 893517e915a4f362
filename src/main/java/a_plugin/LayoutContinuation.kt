/*
 * Holds the suspend state for owner.b. On resume it stores the Result wrapper itself, sets the
 * sign bit of flags and calls b again with null arguments and this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class LayoutContinuation2(
    val owner: androidx.compose.material3.internal.c,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
    var result: Any? = null
    var flags: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks a resumed call
        flags = flags or Int.MIN_VALUE
        return owner.b(null, null, null, this)
    }
}
