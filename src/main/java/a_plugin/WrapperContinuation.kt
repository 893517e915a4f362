/*
 * Resumes a suspended onPreFlingSuspend call. invokeSuspend stores the result, sets the sign bit
 * of label, and re-enters delegate.onPreFlingSuspend with 0L and this continuation.
 */
package a_plugin

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation of [NestedScrollDelegate.onPreFlingSuspend]; keeps the resumed result and the label.
 */
class WrapperContinuation(
    val delegate: NestedScrollDelegate,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return delegate.onPreFlingSuspend(0L, this)
    }
}
