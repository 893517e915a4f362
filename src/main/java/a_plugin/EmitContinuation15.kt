/*
 * Stores the suspended state of DecodingCollector.emit; on resume it records the result, sets the
 * top bit of label and calls emit again with itself.
 */
package a_plugin

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class EmitContinuation15(
    @JvmField val owner: DecodingCollector,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    @JvmField var result: Any? = null
    @JvmField var label: Int = 0
    @JvmField var first: Any? = null
    @JvmField var second: Any? = null
    @JvmField var third: Any? = null
    @JvmField var fourth: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        return owner.emit(null, this)
    }
}
