/*
 * Animates a slider owner's value toward a threshold as a resumable coroutine whose label records
 * where execution stopped. invoke builds a fresh job bound to the DragReceiver scope and starts
 * it; invokeSuspend then marks the owner as animating with the threshold as target. It runs the
 * animation and, whether it finishes or fails, clears both the target and the animating flag.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package a_plugin

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref

class SliderLoadJob(
    @JvmField val owner: SliderDragState,
    @JvmField val threshold: Float,
    @JvmField val callback: ValueAdjuster,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    /**
     * 0 before the first run, 1 while waiting on the animation; any other value is rejected in
     * invokeSuspend.
     */
    @JvmField
    var label: Int = 0

    @JvmField
    var scope: Any? = null

    /**
     * Each start gets a new job carrying the same owner, threshold and callback, with the scope
     * stored for the first step.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val job = SliderLoadJob(owner, threshold, callback, completion as Continuation<Any?>)
        job.scope = value
        return job
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val p2_con = p2 as Continuation<*>
        return (create(p1 as DragReceiver, p2_con) as SliderLoadJob).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val owner = this.owner
        val isAnimating = owner.isAnimating
        val targetValue = owner.targetValue
        val suspended = COROUTINE_SUSPENDED
        var animationResult: Any? = null
        when (label) {
            // The float ref starts at the owner's current value, and ValueUpdateBlock receives it
            // along with the receiver.
            0 -> {
                result.getOrThrow()
                val receiver = scope as DragReceiver
                val ref = Ref.FloatRef()
                ref.element = owner.currentValue.floatValue()
                targetValue.setValue(threshold)
                isAnimating.setValue(true)
                try {
                    val animation = AnimationFactory.create(ref.element)
                    val block = ValueUpdateBlock(6, receiver, ref)
                    label = 1
                    // The label is set before the call, so a suspended animation resumes in the
                    // branch for label 1.
                    animationResult = AnimationHandle.animateToDefault(animation, threshold, callback, null, block, this, 4)
                    if (animationResult === suspended) {
                        return suspended
                    }
                } catch (e: Throwable) {
                    targetValue.setValue(null)
                    isAnimating.setValue(false)
                    throw e
                }
            }
            1 -> {
                try {
                    animationResult = result.getOrThrow()
                } catch (e: Throwable) {
                    targetValue.setValue(null)
                    isAnimating.setValue(false)
                    throw e
                }
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        try {
            // A result that is not an AnimationOutcome throws, and the flags are cleared before
            // the error propagates.
            animationResult as AnimationOutcome
        } catch (e: Throwable) {
            targetValue.setValue(null)
            isAnimating.setValue(false)
            throw e
        }
        // Reached only on success; it resets the same state that every failure path resets.
        targetValue.setValue(null)
        isAnimating.setValue(false)
        return Unit
    }
}
