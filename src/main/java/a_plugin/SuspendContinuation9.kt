/*
 * A resumable continuation for ThrottledRunner.fetchIfNeeded. On resume it records the result and
 * sets the sign bit of label to mark the call as a resumption, then re-enters fetchIfNeeded with
 * this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendContinuation9(
    @JvmField val owner: ThrottledRunner,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    @JvmField
    var lastValue: Any? = null

    @JvmField
    var pending: BufferedSourceKt? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return owner.fetchIfNeeded(this)
    }
}
