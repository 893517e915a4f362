/*
 * Runs one of three one-argument suspend actions chosen by kind, none of which suspends: kind 0
 * calls Animatable2.stopAnimation on the target, kind 1 sets the target ViewState2's
 * toolbarState.visibleState to false, and any other kind sets dragging false on a SelectionState
 * target. invoke treats its argument as the completion, builds a fresh copy through create with
 * the same target and kind, and runs it at once; a target of the wrong type for its kind fails
 * with ClassCastException.
 */
package a_plugin

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class ResetFlagLambda(val target: Any, completion: Continuation<*>?, val kind: Int)
    : SuspendLambda(1, completion as Continuation<Any?>?), Function1<Any?, Any?> {

    override fun create(completion: Continuation<*>): Continuation<Unit> {
        when (kind) {
            0 -> return ResetFlagLambda(target, completion, 0)
            1 -> return ResetFlagLambda(target, completion, 1)
            else -> return ResetFlagLambda(target, completion, 2)
        }
    }

    override fun invoke(p1: Any?): Any? {
        return (create(p1 as Continuation<*>) as ResetFlagLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        COROUTINE_SUSPENDED
        when (kind) {
            0 -> {
                // Rethrows a failure passed in on resume before any state changes.
                result.getOrThrow()
                Animatable2.stopAnimation(target as Animatable2)
                return Unit
            }
            1 -> {
                result.getOrThrow()
                val viewState = target as ViewState2
                val toolbarState = viewState.toolbarState
                val visibleState = toolbarState.visibleState
                visibleState.setValue(false)
                return Unit
            }
            else -> {
                result.getOrThrow()
                (target as SelectionState).dragging = false
                return Unit
            }
        }
    }
}
