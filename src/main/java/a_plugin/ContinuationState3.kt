/*
 * Keeps the state of ViewModelCore.process between suspensions: the fields store values across
 * resumes, and resuming calls process again with this object as the last argument.
 */
package a_plugin

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ContinuationState3(val owner: ViewModelCore, continuation: ContinuationImpl?) : ContinuationImpl(continuation) {
    var request: RequestPayload? = null
    var repository: Registry2? = null
    var dispatcher: DispatchTarget? = null
    var useCase: ViewModelCore? = null
    var coroutineContext: CoroutineSession? = null
    var action: Any? = null
    var pendingStep: PendingStep? = null
    var stepIndex: Int = 0
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(outcome: Result<Any?>): Any? {
        this.result = outcome
        // ORs in the top bit while keeping the step number in the lower bits, so the label differs
        // from any plain step value.
        this.label =  this.label or Int.MIN_VALUE
        return owner.process(null, null, null,null, null, null, this)
    }
}
