/*
 * A continuation for a suspending ChainStep.execute. When resumed, it stores the result and flags
 * the label as a resumption. It then calls execute again, passing itself so execute can read the
 * saved state.
 */
package a_plugin

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ChainContinuation(
    val owner: ChainStep,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    public var result: Any? = null
    public var label: Int = 0
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // The sign bit marks the call as a resumption
        label = label or Int.MIN_VALUE
        return owner.execute(null, null, null, this)
    }
}
