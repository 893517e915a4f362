/*
 * Holds the suspended state of UmpIntegrityManagerImpl.prepareIntegrityToken in fields. On resume
 * it stores the result, marks the label and calls that method again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package a_plugin

import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation that re-enters UmpIntegrityManagerImpl.prepareIntegrityToken on resume.
class IntegrityTokenContinuation(
    @JvmField val manager: UmpIntegrityManagerImpl,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    @JvmField var savedArgument: Any? = null
    @JvmField var savedManager: UmpIntegrityManagerImpl? = null
    var result: Result<Any?> = Result.success(null)
    @JvmField var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit tells prepareIntegrityToken that it is being resumed with this
        // continuation.
        label = label or Int.MIN_VALUE
        return manager.prepareIntegrityToken(null, this)
    }
}
