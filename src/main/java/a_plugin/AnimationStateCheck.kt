/*
 * A zero-argument function whose result depends on kind. Kind 0 returns animationState.b(). Any
 * other kind returns a Boolean that is true if d's value differs from a_4.a(), if h() is true, or
 * if h's value is true.
 */
package a_plugin

class AnimationStateCheck(
    val animationState: androidx.compose.animation.core.f,
    val kind: Int
) : Function0<Any?> {

    override fun invoke(): Any? =
        when (kind) {
            0 -> animationState.b()
            else -> {
                val animationState = animationState
                val currentState = animationState.d.value
                val initialState = animationState.a_4.a()
                currentState != initialState || animationState.h() || animationState.h.value as Boolean
            }
        }
}
