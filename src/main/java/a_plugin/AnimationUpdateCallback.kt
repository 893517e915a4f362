/*
 * Frame callback that reads the current animation from a shared reference on each frame and passes
 * it to e.h, with the frame time, threshold, spec, converter and frame listener.
 */
package a_plugin

import androidx.compose.animation.core.e
import kotlin.jvm.internal.Ref

class AnimationUpdateCallback(
    private val animationRef: Ref.ObjectRef<*>,
    private val threshold: Float,
    private val animationSpec: AnimationFrameSpec,
    private val vectorConverter: AnimationState2<*, *>,
    private val onFrame: (Any?) -> Unit
) : (Any?) -> Unit {

    override fun invoke(lastFrameTimeNanos: Any?) {

        // The reference must be set before the first frame: a null element throws, and any other
        // type throws ClassCastException.
        val animation = animationRef.element!! as AnimationFrameState
        e.h(
            animation,
            (lastFrameTimeNanos as Long),
            threshold,
            animationSpec,
            vectorConverter,
            onFrame
        )
    }

}
