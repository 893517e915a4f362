/*
 * Resuming this continuation stores the raw Result in result, sets the sign bit of label and
 * re-enters owner.run with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class DelegatingContinuation2(
    private val owner: TaskRunner,
    delegate: Continuation<Any?>?,
) : ContinuationImpl(delegate) {
    @JvmField
    var result: Any? = null;
    @JvmField
    var label: Int = 0;

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The field keeps the whole Result wrapper, not the unwrapped value or exception.
        this.result = result;
        label = label or Integer.MIN_VALUE
        return owner.run(0, this)
    }
}
