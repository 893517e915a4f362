/*
 * Holds the suspended state of BleScanFilterCollector.emit; on resumption it stores the result,
 * sets the sign bit of label and calls emit again with this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitContinuation11(
    private val owner: BleScanFilterCollector,
    continuation: Continuation<Any?>
) : ContinuationImpl(continuation) {
    var result: Any? = null
    var label = 0
    override fun invokeSuspend(aResult: Result<Any?>): Any? {
        result = aResult
        label = label or Int.MIN_VALUE
        return owner.emit(null, this)
    }
}
