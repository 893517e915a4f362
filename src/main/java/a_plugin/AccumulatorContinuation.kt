/*
 * Keeps resume state for a suspended accumulate call; invokeSuspend stores the result, sets
 * label's sign bit, then calls accumulator.accumulate(0f, this) again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class AccumulatorContinuation(
    val accumulator: FloatAccumulator,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return accumulator.accumulate(0f, this)
    }
}
