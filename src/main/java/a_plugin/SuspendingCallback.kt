/*
 * Keeps the suspended state of CallbackChannelFlow.collect. Each resumption stores the outcome in
 * result, sets label's sign bit and re-enters collect with a null first argument and this
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendingCallback(
    @JvmField val owner: CallbackChannelFlow,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    @JvmField
    var pending: CollectorState? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(value: Result<Any?>): Any? {
        this.result = value.value
        this.label = label or Int.MIN_VALUE
        return owner.collect(null, this)
    }
}
