/*
 * A continuation for SuspendingWorker.process that keeps its label, four spilled values and the
 * last result. On resumption it records the result value and calls process again, passing only
 * itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendContinuation11(
    @JvmField val owner: SuspendingWorker,
    p1: Continuation<Any?>?,
) : ContinuationImpl(p1) {
    @JvmField
    var label = 0

    @JvmField
    var spilledFirst: Any? = null

    @JvmField
    var spilledSecond: Any? = null

    @JvmField
    var spilledThird: Any? = null

    @JvmField
    var spilledFourth: Any? = null

    @JvmField
    var result: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Sets the sign bit of label and leaves its lower bits unchanged.
        label = label or Integer.MIN_VALUE
        return owner.process(null, null, null, null, this)
    }
}
