/*
 * Holds the saved fields and label of a suspended StateMachineOwner.resume call; each resumption
 * stores the result, marks the label and calls resume again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation that re-enters StateMachineOwner.resume with the delivered result.
class StateMachineContinuation(val composable: StateMachineOwner, completion: ContinuationImpl) : ContinuationImpl(completion) {
    var cachedValue: StateMachineOwner? = null
    var obj: CachedReceiver? = null
    var flag: Boolean = false
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // This sets the sign bit and keeps the lower bits, so label 1 becomes -2147483647.
        this.label = this.label or Int.MIN_VALUE
        return this.composable.resume(false, this)
    }
}
