/*
 * Packs an x/y offset into one Long and passes it, with the owner's animationOwner and this
 * coroutine as continuation, to a suspending call. `create` builds a fresh copy bound to a new
 * continuation. `invoke` creates that copy and starts it. `invokeSuspend` is a two-state machine
 * on `label`: 0 runs the call, 1 resumes after it and returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package a_plugin

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

class OffsetDispatchLambda(
    @JvmField val owner: FocusNode,
    @JvmField val offsetX: Float,
    @JvmField val offsetY: Float,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    @JvmField
    var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return OffsetDispatchLambda(owner, offsetX, offsetY, completion as Continuation<Any?>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as OffsetDispatchLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // A label of 1 means the suspending call has already finished, so only its result is
        // checked for failure. Any other nonzero label is an illegal resume.
        if (label != 0) if (label == 1) result.getOrThrow()
        else throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        else {
            result.getOrThrow()
            val mutatorMutex = owner.animationOwner
            // x in the high 32 bits, y in the low 32 bits
            val packed = offsetX.toRawBits().toLong() shl 32 or (offsetY.toRawBits().toLong() and 0xFFFFFFFFL)
            val offsetAnimationSpec = RecipeId2.defaultSpec
            // Label is set before the call so that resuming after a suspension enters the label-1
            // branch instead of starting again.
            label = 1
            // If the call suspends, COROUTINE_SUSPENDED travels up to the caller. The later resume
            // re-enters invokeSuspend with label 1.
            if (androidx.compose.foundation.gestures.m.a(mutatorMutex, packed, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        }
        return Unit
    }
}
