/*
 * Stores the suspended state of SelectState.awaitResult; on resume it records the result, sets the
 * top bit of label and calls awaitResult again with itself.
 */
package a_plugin

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class StateMachineContinuation8(
    @JvmField val owner: SelectState,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {

    @JvmField var source: SelectState? = null
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        return owner.awaitResult(this)
    }
}
