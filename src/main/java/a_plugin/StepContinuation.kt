/*
 * Resumption frame for AccountUpdates.handle: invokeSuspend stores the input, sets the sign bit of
 * label to mark a resume, and re-enters handle with this frame.
 */
package a_plugin

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class StepContinuation(
    private val owner : AccountUpdates,
    completionStep : Continuation<Any?>
) : ContinuationImpl(completionStep) {

    var state : Any? = null
    var value : Any? = null
    var input : Any? = null
    var label : Int = 0

    override fun invokeSuspend(input : Any?) : Any? {
        this.input = input
        label = label or Int.MIN_VALUE
        return owner.handle(null, this)
    }
}
