/*
 * Continuation for a suspended JsonDecodingCollector3.emit call. It keeps the resume result, a
 * label and four spill fields, and on resume it calls emit again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitContinuation7(val collector: JsonDecodingCollector3, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var result      : Any? = null
    var label = 0
    var firstSpill   : Any? = null
    var secondSpill       : Any? = null
    var thirdSpill   : Any? = null
    var fourthSpill  : Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit of label and keeps its lower bits.
        this.label = this.label or Int.MIN_VALUE
        return collector.emit(null, this as Continuation<Any?>)
    }
}
