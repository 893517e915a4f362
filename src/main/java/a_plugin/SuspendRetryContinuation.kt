/*
 * Continuation for a suspended RetryHandler.retry call. On resume it stores the result, sets the
 * sign bit of stateBits and reenters retry with itself as the continuation.
 */
package a_plugin

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendRetryContinuation(val owner: RetryHandler, completion: ContinuationImpl) : ContinuationImpl(completion) {
    var savedLong: Long = 0L
    var result: Any? = null
    var stateBits = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result;
        this.stateBits = this.stateBits or Integer.MIN_VALUE
        return this@SuspendRetryContinuation.owner.retry(0L, null, this)
    }


}
