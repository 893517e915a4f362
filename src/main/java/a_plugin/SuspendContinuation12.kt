/*
 * Keeps the result and label used to resume the suspending PressGestureHandler.awaitPressGesture.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import kotlin.coroutines.jvm.internal.ContinuationImpl

class AwaitPressGestureContinuation(
    val handler: PressGestureHandler,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks this call as a resumption.
        this.label = this.label or Integer.MIN_VALUE
        return handler.awaitPressGesture(this)
    }
}
