/*
 * Resumes a suspended execute call: invokeSuspend stores the result, sets the sign bit of label,
 * and calls owner.execute with null arguments and itself.
 */
package a_plugin

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResumableContinuation(val owner: ResultType, completion: ContinuationImpl?) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.execute(null, null, this)
    }
}
