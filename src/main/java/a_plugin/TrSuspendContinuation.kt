/*
 * Continuation for FlowProcessor.process: on resume it stores the result, sets the sign bit of
 * label and calls process again with the owner and itself.
 */
package a_plugin

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class TrSuspendContinuation(
    val owner: FlowProcessor,
    continuation: Continuation<*>?
) : ContinuationImpl(continuation) {

    var resultHolder: FlowProcessor? = null
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        return FlowProcessor.process(owner, this)
    }
}
