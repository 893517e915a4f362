/*
 * Keeps the suspension state for CharacteristicObservation.observe. label records where to resume,
 * result stores what the coroutine resumed with, and the savedValue fields keep values across
 * suspensions. invokeSuspend sets label's sign bit and re-enters observe with this same
 * continuation.
 */
package a_plugin

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SuspendContinuation2(
    @JvmField val owner: CharacteristicObservation,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    @JvmField
    var label = 0

    @JvmField
    var result: Any? = null

    @JvmField
    var savedValue1: Any? = null

    @JvmField
    var savedValue2: Any? = null

    @JvmField
    var savedValue3: Any? = null
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Integer.MIN_VALUE
        return owner.observe(this)
    }
}
