/*
 * Holds the saved values and resume state for one suspending run of machine's invoke. When
 * resumed, invokeSuspend records the result and calls machine.invoke again, passing this same
 * object back.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class StateMachineContinuation5(
    val machine: StateMachineHost,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion)  {
    var currentItem: SnapshotHandle? = null
    var cachedMachine: StateMachineHost? = null
    var savedState: Any? = null

    var suspendResult: Any? = null
    var flags = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        suspendResult = result
        // sign bit tells the state machine that it is being resumed
        flags = flags.or(Integer.MIN_VALUE)
        return machine.invoke(this)
    }
}
