/*
 * Continuation frame for NestedFlingConnector.onPostFling: each resumption stores the incoming
 * result in suspendResult, flags continuationLabel and calls onPostFling again with zero
 * velocities and this frame.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import androidx.compose.ui.unit.Velocity
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FlingContinuation(
    val flingHandler: NestedFlingConnector,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {

    var suspendResult: Any? = null
    var savedVelocity: Long = 0
    var continuationLabel: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.suspendResult = result
        // The or keeps the step bits, e.g. label 1 becomes 0x80000001.
        continuationLabel = continuationLabel or Int.MIN_VALUE
        // Re-enters onPostFling with this frame; the raised sign bit marks it as a resumption
        @Suppress("UNCHECKED_CAST")
        val onPostFling = NestedFlingConnector::onPostFling
            as (NestedFlingConnector, Velocity, Velocity, Continuation<Any?>) -> Any?
        return onPostFling(flingHandler, Velocity.Zero, Velocity.Zero, this)
    }
}
