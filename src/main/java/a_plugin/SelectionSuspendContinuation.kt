/*
 * Holds resume state for the suspending z call on a selection: each resume stores the incoming
 * result, sets label's sign bit to mark it resumed, then restarts z with this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import androidx.compose.foundation.text.input.internal.selection.b
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation that re-enters the suspending call on [selection]. */
class SelectionSuspendContinuation(val selection: b, completion: ContinuationImpl?) : ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.label = label or Integer.MIN_VALUE
        return (selection::z).startCoroutineUninterceptedOrReturn(this)
    }
}
