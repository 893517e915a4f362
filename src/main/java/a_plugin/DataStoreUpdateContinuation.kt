/*
 * Resumption point for a.e: invokeSuspend stores the incoming result, sets the sign bit of label
 * and calls a.e again with dataStore, false and this continuation, leaving owner, state and flag
 * for that call.
 */
package a_plugin

import androidx.datastore.core.a
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class DataStoreUpdateContinuation(
    internal val dataStore: a,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
    internal var owner: a? = null
    internal var state: UpdateState? = null
    internal var flag = false
    internal var result: Any? = null
    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        return a.e(dataStore, false, this)
    }
}
