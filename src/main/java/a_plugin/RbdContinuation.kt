/*
 * Keeps the suspension state of GateController.awaitGate. When resumed, invokeSuspend records the
 * result, marks the label and calls awaitGate again with itself so the state machine continues.
 */
package a_plugin

import kotlin.coroutines.jvm.internal.ContinuationImpl

class RbdContinuation(
    @JvmField val owner: GateController,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    
    @JvmField var result: Any? = null
    @JvmField var continuation: BlockingGate? = null
    @JvmField var label: Int = 0
    
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Flags the state machine as resuming.
        label = label or Int.MIN_VALUE
        return owner.awaitGate(this)
    }
}
