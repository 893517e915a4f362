/*
 * Keeps the suspended state of SuspendingState.execute. On resumption invokeSuspend stores the
 * outcome in result, sets label's sign bit and re-enters execute with five nulls and this
 * continuation. It touches no other field and leaves the typed fields and index as they were.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendingContinuation(
    @JvmField val owner: SuspendingState,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    @JvmField
    var collector: Any? = null

    @JvmField
    var buffer: ChunkBuffer? = null

    @JvmField
    var state: SuspendingState? = null

    @JvmField
    var channel: ImageTarget? = null

    @JvmField
    var cursor: Registry2? = null

    @JvmField
    var entry: PendingEntry? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    @JvmField
    var index: Int = 0

    public override fun invokeSuspend(value: Result<Any?>): Any? {
        this.result = value.value
        this.label = label or Int.MIN_VALUE
        return owner.execute(null, null, null, null, null, this)
    }
}
