/*
 * Holds suspension state for a call into b.a; on resume it stores the result, flags labelBits and
 * calls b.a again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import androidx.compose.foundation.text.input.internal.selection.b
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class TextSelectionContinuation(
    val owner: b,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var lengthStart: Ref.LongRef? = null
    var lengthEnd: Ref.LongRef? = null
    var result: Any? = null
    var labelBits = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // OR-ing with Int.MIN_VALUE sets only the sign bit, so the lower bits of labelBits stay
        // unchanged.
        this.labelBits = labelBits or Int.MIN_VALUE
        return b.a(this.owner, null, this)
    }
}
