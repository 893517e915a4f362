/*
 * Resumes owner.runBlock after a suspension. It stores the Result it is resumed with, sets the
 * sign bit of stateFlags, and calls runBlock again with null for its first two arguments and
 * itself as continuation.
 */
package a_plugin

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.functions.Function0

class SuspendCallContinuation(
    val owner: SuspendBlockOwner,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var stateFlags = 0
    var result: Any? = null
    var block: Function0<*>? = null
    var fraction = 0f
    var transform: Function<*>? = null

    override fun invokeSuspend(
        result: Result<Any?>
    ): Any? {
        this.result = result
        stateFlags = stateFlags or Int.MIN_VALUE
        return owner.runBlock(null, null, this)
    }
}
