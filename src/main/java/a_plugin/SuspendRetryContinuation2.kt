/*
 * Continuation that saves the result it is resumed with, sets its resumed flag and calls
 * SessionCoordinator.awaitSession again with itself, so that function can continue from these
 * fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendRetryContinuation2(
    val parent: SessionCoordinator,
    impl: ContinuationImpl?,
) : ContinuationImpl(impl) {
    var owner: SessionCoordinator? = null
    var result: Result<Any?> = Result.success(null)
    var flags: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // the sign bit marks this continuation as resumed
        flags = flags or Int.MIN_VALUE
        return SessionCoordinator.awaitSession(parent, this)
    }
}
