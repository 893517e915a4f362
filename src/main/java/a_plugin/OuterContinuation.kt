/*
 * Holds resume state for SuspendingOperation.execute. Besides result and label, it carries mutable
 * slots for a flag, data, an iterator, a MutexLock, a saved context and two ObjectRef cells, which
 * execute can read back after resuming.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

internal class OuterContinuation(
    caller: SuspendingOperation,
    completion: ContinuationImpl?
) : ContinuationImpl(completion){

    var flag: Boolean = false

    private val owner: SuspendingOperation = caller

    var result: Any? = null

    var label: Int = 0

    var data: Any? = null

    var iterator: Any? = null

    var mutex: MutexLock? = null

    var failure: Ref.ObjectRef<Any?>? = null

    var savedContext: CoroutineContext? = null

    var failureRef: Ref.ObjectRef<Any?>? = null

    override fun invokeSuspend(
        result: Result<Any?>
    ): Any? {
        this.result = result
        this.label = label or Integer.MIN_VALUE
        // Resuming always re-enters execute with false and null, passing this continuation as the
        // last argument.
        return owner.execute(false, null, this)
    }


}
