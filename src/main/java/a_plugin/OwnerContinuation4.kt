/*
 * Resumes AnimatedState.runBlock after a suspension: invokeSuspend records the result, marks label
 * and calls runBlock again with outer, two nulls and this continuation.
 */
package a_plugin

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.functions.Function2

class OwnerContinuation4(
    @JvmField val outer: AnimatedState,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    @JvmField
    var owner: AnimatedState? = null

    @JvmField
    var state: CoroutineOwner? = null

    @JvmField
    var block: Function2<*, *, *>? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // ORing with Int.MIN_VALUE sets only the sign bit and leaves the low 31 bits of label
        // unchanged.
        this.label = this.label or Int.MIN_VALUE
        return AnimatedState.runBlock(this.outer, null, null, this)
    }
}
