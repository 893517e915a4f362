/*
 * Continuation frame for InteractionColorAnimator.animateTo. On resume it stores the result and
 * sets label's sign bit to mark a resumed call. It then calls animateTo again, passing itself.
 * state is an extra slot that is kept across suspension.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendContinuation19(
    private val owner: InteractionColorAnimator,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {

    var state: AppEvent? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return owner.animateTo(null, this)
    }
}
