/*
 * Resumes a suspended call on owner: invokeSuspend stores the incoming result, flags label, and
 * re-enters owner.a with null arguments and itself as continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import androidx.compose.material3.internal.c
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

final class InvokeSuspendContinuation(val owner: c, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // ORing in Integer.MIN_VALUE sets only the sign bit and keeps the lower 31 bits; e.g. 1
        // becomes 0x80000001.
        this.label = this.label or Integer.MIN_VALUE
        return this.owner.a(null, null, this)
    }
}
