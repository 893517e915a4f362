/*
 * Continuation for SuspendOwner.execute. On resumption it stores the resumed value, sets the sign
 * bit of label, and re-enters execute with itself.
 */
package a_plugin

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendState(
    val owner: SuspendOwner,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var requestState: SessionRef? = null
    var response: NetworkCall.NetworkResponse? = null
    var suspendInput: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        suspendInput = result
        label = label or Int.MIN_VALUE
        return SuspendOwner.execute(owner, null, null, null, this)
    }
}
