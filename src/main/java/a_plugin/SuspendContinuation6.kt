/*
 * Holds the suspension state for AppComponent.process. Each resumption stores the outcome, sets
 * the sign bit of label, and re-enters process with null arguments and this continuation.
 */
package a_plugin

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SuspendContinuation6(
    private val owner: AppComponent,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0
    var savedFirst: Any? = null
    var savedSecond: Any? = null
    var savedThird: Any? = null

    override fun invokeSuspend(outcome: Result<Any?>): Any? {
        result = outcome
        label = label or Int.MIN_VALUE
        return owner.process(null, null, null, this)
    }
}
