/*
 * Continuation for a suspending MemoizedFunction.collect call. On resume it stores the result,
 * sets the sign bit of label to mark re-entry, and calls collect again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class CollectContinuation3(val owner: MemoizedFunction, continuation: Continuation<Any?>?) :
    ContinuationImpl(continuation) {
    var state: Any? = null
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return owner.collect(null, this)
    }
}
