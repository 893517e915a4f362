/*
 * Holds the suspension state of ParameterProcessor.process and re-enters it on resume.
 * invokeSuspend stores the result, sets the top bit of label, and calls process with two nulls and
 * this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import kotlin.coroutines.jvm.internal.ContinuationImpl

// Saved locals and resume label of ParameterProcessor.process while it is suspended.
class ParameterProcessorContinuation(val processor: ParameterProcessor, continuation: ContinuationImpl?) : ContinuationImpl(continuation) {
    var parameters: Map<*, *>? = null
    var progress: Float = 0f
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return this.processor.process(null, null, this)
    }
}
