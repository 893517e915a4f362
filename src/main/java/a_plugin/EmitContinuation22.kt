/*
 * Continuation object for CancelAndRelaunchCollector.emit that keeps the collector, a saved value,
 * the last result and a resume label across suspensions. Resuming stores the outcome in result and
 * re-enters emit with a null value and this object as its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package a_plugin

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitContinuation22(@JvmField val flow: CancelAndRelaunchCollector, cont: Continuation<Any?>?) : ContinuationImpl(cont) {
    @JvmField
    var collector: CancelAndRelaunchCollector? = null
    @JvmField
    var savedValue: Any? = null
    @JvmField
    var result: Any? = null
    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // high bit marks a resumed call for emit
        this.label = this.label or Int.MIN_VALUE
        return flow.emit(null, this)
    }
}
