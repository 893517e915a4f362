/*
 * Stores the suspended state of connection's pre-fling call and re-enters onPreFling_QWom1Mo with
 * 0L and this continuation when resumed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation that resumes the pre-fling call of [connection].
 */
class PreFlingContinuation(
    val connection: androidx.compose.ui.input.nestedscroll.a,
    continuation: ContinuationImpl
) : ContinuationImpl(continuation) {

    var velocity: Long = 0

    var result: Any? = null

    var labelBits: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the top bit of labelBits, keeping its lower bits, before re-entering.
        labelBits = labelBits or Int.MIN_VALUE
        return connection.onPreFling_QWom1Mo(0L, this)
    }
}
