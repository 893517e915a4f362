/*
 * Holds resume state for a suspended EmittingCollector.emit call: invokeSuspend stores the result,
 * sets the sign bit of label and calls emit again with itself.
 */
package a_plugin

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class FlowEmitContinuation(
    private val owner: EmittingCollector,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(
        result: Result<Any?>
    ): Any? {
        this.result = result
        this.label = label or Integer.MIN_VALUE
        return owner.emit(null, this)
    }
}
