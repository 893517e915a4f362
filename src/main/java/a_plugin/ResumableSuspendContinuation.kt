/*
 * Continuation object for the suspending CustomerRecipesOwner.process call, holding its locals
 * between suspensions. On resume it stores the result value, ORs Int.MIN_VALUE into label, and
 * re-enters process with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ResumableSuspendContinuation(
    val owner: CustomerRecipesOwner,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var state: OwnerState.Snapshot? = null
    var stateBuilder: Immediate? = null
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return CustomerRecipesOwner.process(owner, null, this)
    }
}
