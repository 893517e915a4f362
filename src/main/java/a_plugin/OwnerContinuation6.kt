/*
 * Continuation for the suspending MyDayRepository.fetchMoveRecipeLink. Each resume stores the
 * result, sets the sign bit of label, and re-enters that function with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import kotlin.coroutines.jvm.internal.ContinuationImpl

class OwnerContinuation6(val owner: MyDayRepository, completion: ContinuationImpl?) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return MyDayRepository.fetchMoveRecipeLink(owner, this)
    }
}
