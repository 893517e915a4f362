/*
 * Runs a step through StepHandler.handleStep as a resumable two-argument suspend lambda. Each
 * invoke builds a fresh instance through create, stores the step on it, and starts it. Label 0
 * calls the handler with this instance as the continuation. If the handler suspends, the later
 * resume arrives at label 1.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package a_plugin

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

// Suspend lambda that hands the received step to the handler; all kinds behave alike.
class StepSuspendLambda(
    @JvmField val handler: StepHandler,
    continuation: Continuation<*>?,
    @JvmField val kind: Int
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    @JvmField
    var label: Int = 0

    @JvmField
    var step: Any? = null

    /**
     * Copies the handler and kind into a new instance so that each call keeps its own step and
     * label.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = when (kind) {
            0 -> StepSuspendLambda(handler, completion, 0)
            1 -> StepSuspendLambda(handler, completion, 1)
            else -> StepSuspendLambda(handler, completion, 2)
        }
        lambda.step = value
        return lambda as Continuation<Unit>
    }

    override fun invoke(first: Any?, second: Any?): Any? {
        val step = first as Step?
        val continuation = second as Continuation<*>
        // Starts with a successful Unit result, which is what the label 0 branch expects.
        return (create(step, continuation) as StepSuspendLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val step = this.step as Step?
        when (label) {
            0 -> {
                result.getOrThrow()
                // The step is cleared before the handler runs, so this instance does not keep it
                // alive while suspended.
                this.step = null
                label = 1
                val defaultStep = StepHandler.defaultStep
                // May return the suspension marker; in that case the outcome arrives through a
                // later resume.
                return handler.handleStep(step, this)
            }
            // Runs on resume after the handler suspended, passing the handler's result through or
            // rethrowing its failure.
            1 -> return result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
