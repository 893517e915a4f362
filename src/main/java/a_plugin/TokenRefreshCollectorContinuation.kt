/*
 * Holds the suspension state of TokenRefreshCollector.refreshSession and re-enters it on resume.
 * first, second and third hold untyped saved values. invokeSuspend stores the result, sets the top
 * bit of label, and calls refreshSession with null and this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Saved locals and resume label of TokenRefreshCollector.refreshSession while it is suspended.
class TokenRefreshCollectorContinuation(val collector: TokenRefreshCollector, continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    var first: Any? = null
    var second: Any? = null
    var third: Any? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return this.collector.refreshSession(null, this)
    }
}
