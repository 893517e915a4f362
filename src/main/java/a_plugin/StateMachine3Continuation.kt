/*
 * Holds a resumed result and label for StateMachine3, setting label's top bit before re-entering
 * owner.execute with this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import kotlin.coroutines.jvm.internal.ContinuationImpl

class StateMachine3Continuation(val owner: StateMachine3, completion: ContinuationImpl?) :
    ContinuationImpl(completion) {
    var result: Result<Any?>? = null
    var label = 0
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.execute(null as Any?, null, this)
    }
}
