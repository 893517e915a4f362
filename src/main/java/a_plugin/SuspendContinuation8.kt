/*
 * Continuation for owner.fetch. invokeSuspend stores the resumed result and sets the sign bit of
 * label. It then passes this same object back into fetch, which can read both values.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendContinuation8(
    val owner: ImageDecoderFetcher,
    impl: ContinuationImpl?,
) : ContinuationImpl(impl) {
    var continuation: LimiterFactory? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.fetch(this)
    }
}
