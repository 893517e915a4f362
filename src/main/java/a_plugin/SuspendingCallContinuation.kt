/*
 * Holds the suspended state of a call into the owner's animateToPage. On resume, invokeSuspend
 * stores the result, sets the top bit of resultFlags through Int.MIN_VALUE, and calls
 * animateToPage again with page 0 and itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SuspendingCallContinuation(
    val owner: PagerController,
    continuation: ContinuationImpl?,
) : ContinuationImpl(continuation) {
    var label: Int = 0
    var continuation: SpringSpec2? = null
    var result: Result<Any?> = Result.success(null)
    var resultFlags: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        resultFlags = resultFlags or Int.MIN_VALUE
        return owner.animateToPage(0, null, this)
    }
}
