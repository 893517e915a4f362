/*
 * Acts as a coroutine continuation frame. Each resume stores the result, sets the sign bit of
 * resumeState while keeping its lower bits, and calls owner's onPostFling again with zero
 * velocities, passing itself so that call can resume here. The suppression lets this file reach
 * otherwise inaccessible members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import androidx.compose.ui.unit.Velocity
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class NestedScrollFlingContinuation(
    @JvmField val owner: androidx.compose.ui.input.nestedscroll.a,
    impl: Continuation<Any?>?
) : ContinuationImpl(impl) {
    @JvmField
    var resumeState: Int = 0
    @JvmField
    var result: Any? = null
    @JvmField
    var velocityX: Long = 0
    @JvmField
    var velocityY: Long = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        resumeState = resumeState or Int.MIN_VALUE
        // Calls the suspending fling handler with this object as its continuation
        @Suppress("UNCHECKED_CAST")
        val onPostFling = owner::onPostFling as (Velocity, Velocity, Continuation<Any?>) -> Any?
        return onPostFling(Velocity.Zero, Velocity.Zero, this)
    }
}
