/*
 * Resumption frame for PreCheckExecutor.execute: invokeSuspend saves the Result, sets the top bit
 * of label so execute can tell a resume from a fresh call, then re-enters execute.
 */
package a_plugin

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendContinuation10(
    private val stateMachine : PreCheckExecutor,
    completion : Continuation<Any?>?
) : ContinuationImpl(completion) {

    var label : Int = 0
    var result : Any? = null
    var delegate : PreCheckExecutor? = null

    override fun invokeSuspend(result : Result<Any?>) : Any? {
        this.result = result
        label = label or Integer.MIN_VALUE
        return stateMachine.execute(this)
    }
}
