/*
 * Holds resume state for a suspended AccountRepository.getResolvedLoginType call. invokeSuspend
 * stores the incoming result, sets the top bit of label and calls that function again with this
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import kotlin.coroutines.jvm.internal.ContinuationImpl

class OwnerContinuation5(
    val owner: AccountRepository,
    impl: ContinuationImpl
) : ContinuationImpl(impl) {

    var result: Result<Any?> = Result.success(null)

    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = label or Int.MIN_VALUE
        return AccountRepository.getResolvedLoginType(owner, this)
    }
}
