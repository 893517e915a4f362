/*
 * Keeps the state of a suspended emit call: label marks where to resume, and the spilled fields
 * hold saved values. invokeSuspend stores the result, sets label's sign bit and re-enters emit
 * with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class EmitContinuation24(val emitter: Emitter, continuation: Continuation<Any?>?) :
    ContinuationImpl(continuation) {
    var label: Int = 0

    var spilledFirst: Any? = null
    var spilledSecond: Any? = null
    var spilledThird: Any? = null
    var spilledFourth: Any? = null
    var result: Result<Any?> = Result.success(null)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return emitter.emit(null, this)
    }

}
