/*
 * Resumption frame for a suspend call on ContinuationOwner. On resume it stores the result, sets
 * the sign bit of label, and calls key.resume again with this frame.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class OwnerContinuation3(val key: ContinuationOwner, continuation: ContinuationImpl) : ContinuationImpl(continuation) {
    var result: Result<Any?> = Result.success(null)

    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = label or Int.MIN_VALUE
        return this.key.resume(null, this)
    }
}
