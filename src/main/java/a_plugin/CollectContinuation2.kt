/*
 * Holds the suspended state of a collect call on a TransformedFlow; on resume it stores the
 * result, sets the sign bit of label and re-enters flow.collect with itself as the continuation.
 */
package a_plugin

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class CollectContinuation2(
    @JvmField val flow: TransformedFlow,
    completion: Continuation<Any?>
) : ContinuationImpl(completion) {

    @JvmField
    var result: Any? = null

    @JvmField
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        return this.flow.collect(null, this)
    }
}
