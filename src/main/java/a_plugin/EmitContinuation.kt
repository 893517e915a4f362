/*
 * Keeps the suspended state of a WrappingCollector emit call between suspension points. On
 * resumption, invokeSuspend stores the incoming result, marks the label and re-enters owner.emit
 * with a null first argument and itself.
 */
package a_plugin

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitContinuation(
    @JvmField val owner: WrappingCollector,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    
    @JvmField var result: Any? = null
    @JvmField var input: Any? = null
    @JvmField var label: Int = 0
    @JvmField var emitted: Any? = null
    @JvmField var parent: Any? = null
    @JvmField var collected: Any? = null
    
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Flags the state machine as resuming.
        label = label or Int.MIN_VALUE
        return owner.emit(null, this)
    }
}
