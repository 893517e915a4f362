package a_plugin

import androidx.compose.animation.core.b
import androidx.compose.animation.core.d
import androidx.compose.animation.core.f

// Suspending block that runs the animation block within its own scope
fun valueAnimationLambda(
    initialValue: Any?,
    targetValue: Any?,
    animationSpec: b,
    vectorConverter: f,
    velocity: Float
): suspend () -> Unit = {
    CoroutineScopeUtils.runScoped(
        d(initialValue, targetValue, animationSpec, vectorConverter, velocity, null)
    )
}
