/*
 * Continuation for SuspendFunctionHost: invokeSuspend stores the result, sets label's sign bit (1
 * becomes -2147483647) and passes itself to owner.resume.
 */
package a_plugin

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendContinuation14(
    private val owner: SuspendFunctionHost,
    impl: Continuation<Any?>?
) : ContinuationImpl(impl) {

    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return owner.resume(this)
    }
}
