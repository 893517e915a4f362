/*
 * Continuation frame for a suspending call on owner: each resume stores the incoming result, flags
 * the label as resumed and calls owner's h again with this frame.
 */
package a_plugin

import kotlin.coroutines.jvm.internal.ContinuationImpl

class AnimationCoroutine2(val owner: androidx.compose.animation.core.b, impl: ContinuationImpl) : ContinuationImpl(impl) {
    var state: Any? = null
    var result: Any? = null
    // Resume label; the sign bit marks a resumed call
    var animationScope: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        animationScope = animationScope or Int.MIN_VALUE
        return androidx.compose.animation.core.b.h(owner, this)
    }
}
