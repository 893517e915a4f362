/*
 * The resumption frame for CharacteristicObservation.startObservation. On resume it stores the
 * result, sets the sign bit of label and calls startObservation again with itself.
 */
package a_plugin

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SuspendingContinuation2(
    private val owner: CharacteristicObservation,
    continuation: ContinuationImpl,
) : ContinuationImpl(continuation) {

    var state: CharacteristicObservation? = null
    var result: Result<Any?> = Result.success(null)
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = label or Int.MIN_VALUE
        return owner.startObservation(this)
    }
}
