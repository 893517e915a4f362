/*
 * Continuation that, on resume, stores the Result in result, sets the top bit of labelFlags and
 * passes itself back to ContinuationOwner.execute with a null first argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package a_plugin

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendContinuation(
    val owner: ContinuationOwner,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {

    var result: Any? = null
    var resultHolder: Buffer2? = null
    var labelFlags: Int = 0

    final override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        labelFlags = labelFlags or Integer.MIN_VALUE
        return ContinuationOwner.execute(owner, null, this)
    }
}
