/*
 * Continuation for owner.handlePress. Each resume saves the result, sets the sign bit of label
 * with Int.MIN_VALUE, then calls handlePress again with itself and returns its value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResumeContinuation5(val owner: PressGestureHandler, completion: ContinuationImpl?) :
    ContinuationImpl(completion) {

    var result: Result<Any?> = Result.success(null)

    var label: Int = 0

    public override fun invokeSuspend(res: Result<Any?>): Any? {
        result = res
        label = label or Int.MIN_VALUE
        return owner.handlePress(this)
    }
}
