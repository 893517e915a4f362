/*
 * Continuation that keeps the suspended state of EmittingCollector.emit: a label, the last result
 * and four saved slots. On resume it stores the result, sets the top bit of label and calls emit
 * again with itself.
 */
package a_plugin

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitContinuation5(
    val emitter: EmittingCollector,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var label: Int = 0
    var result: Any? = null
    var savedFirst: Any? = null
    var savedSecond: Any? = null
    var savedThird: Any? = null
    var savedFourth: Any? = null
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.label = (this.label or Integer.MIN_VALUE)
        return emitter.emit(null, this)
    }
}
