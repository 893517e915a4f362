/*
 * Keeps the state of a suspended owner.emit call while it is suspended. On resumption,
 * invokeSuspend records the result, sets the sign bit of label while keeping its low bits, and
 * calls owner.emit again with null and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitContinuation3(
    val owner: CollectingFlow,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var spilledValue: Any? = null

    var result: Result<Any?> = Result.success(null)

    var label: Int = 0

    var spilledState: Any? = null

    var spilledItem: Any? = null

    var spilledEntry: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.emit(null, this)
    }
}
