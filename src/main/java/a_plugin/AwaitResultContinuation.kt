/*
 * Holds the suspended state of CoroutineHelpers.awaitResult and re-enters that function when
 * resumed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation that resumes [CoroutineHelpers.awaitResult].
 */
class AwaitResultContinuation(continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {

    var result: Any? = null

    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the top bit of label, keeping its lower bits, then passes this continuation, now
        // holding the Result, back into awaitResult.
        label = label or Int.MIN_VALUE
        return CoroutineHelpers.awaitResult(null, this)
    }
}
