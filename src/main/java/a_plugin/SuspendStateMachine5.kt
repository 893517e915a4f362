/*
 * Holds the suspended locals for SuspendOuter.execute. Each resume stores the result, sets the top
 * bit of label and calls execute again with this continuation, returning whatever execute returns.
 */
package a_plugin

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendStateMachine5(
    val owner: SuspendOuter<*>,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var label = 0
    var sourceState: StateSnapshot? = null
    var sourceFlow: FlowSource<*>? = null
    var target: TargetChannel<Any>? = null
    var collector: CollectorJob? = null
    var result: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return owner.execute(null, 0, this)
    }
}
