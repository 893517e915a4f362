/*
 * Carries the suspended state of a collector's emit call: label records where to resume, the
 * spilled fields keep values across suspension, and invokeSuspend stores the result and re-enters
 * emit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class EmitContinuation9(
    @JvmField val collector: FlowCollector2,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField var spilled0: Any? = null
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0
    @JvmField var spilled1: Any? = null
    @JvmField var spilled2: Any? = null
    @JvmField var spilled3: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit is the usual coroutine marker that this continuation is being
        // resumed.
        this.label = this.label or (Int.MIN_VALUE)
        return collector.emit(null, this)
    }
}
