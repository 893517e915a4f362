/*
 * A continuation that stores the resumed result, flags itself and re-enters the owner's process
 * with itself, so process can carry on a suspended call.
 */
package a_plugin

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
internal class DelegatedContinuation(
    private val owner: SuspendDelegate,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit marks this continuation as being resumed rather than freshly
        // created.
        label = label or Int.MIN_VALUE
        return owner.process(null, this)
    }
}
