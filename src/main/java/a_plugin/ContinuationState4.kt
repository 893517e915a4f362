/*
 * Stores the suspended state of ResultType.load between resumptions: the label, captured refs and
 * the latest result. On resumption it calls load again with itself.
 */
package a_plugin

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class ContinuationState4(completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    var label = 0
    var owner: ResultType? = null
    var objectRef: Ref.ObjectRef<*>? = null
    var floatRef: Ref.FloatRef? = null
    var stateOwner: ViewModelState? = null
    var ownerRef: Ref.ObjectRef<*>? = null
    var result: Any? = null
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit flags the label so load treats this call as a resumption of this
        // continuation, not a fresh call.
        label = label or Int.MIN_VALUE
        // Only the continuation argument carries state here. The other arguments are null and 0L.
        return ResultType.load(null, null, null, null, null, 0L, this)
    }
}
