/*
 * Continuation for TokenManager.storeTokens. Each resume stores the result, sets the sign bit of
 * label, and re-enters storeTokens with a null first argument and this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendCallContinuation5(val owner: TokenManager, completion: ContinuationImpl?) : ContinuationImpl(completion) {
    var savedState: Any? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return owner.storeTokens(null, this)
    }
}
