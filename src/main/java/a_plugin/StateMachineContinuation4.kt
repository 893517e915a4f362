/*
 * Resume state for UrlProvider.fetchUrl. invokeSuspend records the result, marks the label and
 * calls fetchUrl again with this object so it continues after its last suspension.
 */
package a_plugin

import kotlin.coroutines.jvm.internal.ContinuationImpl

class StateMachineContinuation4(
    val owner: UrlProvider,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {

    var spilledValue: Any? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks the call as a resumption.
        this.label = label or Int.MIN_VALUE
        return owner.fetchUrl(null, this)
    }
}
