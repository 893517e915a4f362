/*
 * Saves the suspended state of JsonDecodingCollector2.emit: a label, the last result and four
 * value slots that carry locals across suspension; resuming records the result, sets the sign bit
 * of label and calls emit again with this continuation.
 */
package a_plugin

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitContinuation4(
    @JvmField val parent: JsonDecodingCollector2,
    completion: Continuation<Any?>
) : ContinuationImpl(completion) {

    @JvmField
    var result: Any? = null

    @JvmField
    var label = 0

    @JvmField
    var value0: Any? = null

    @JvmField
    var value1: Any? = null

    @JvmField
    var value2: Any? = null

    @JvmField
    var value3: Any? = null

    public override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        return this.parent.emit(null, this)
    }
}
