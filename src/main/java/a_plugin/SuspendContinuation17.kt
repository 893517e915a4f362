/*
 * Holds the suspended state of MyDayRepository.fetchDaysLinks between resumptions. The items,
 * result and label fields keep its progress, and each resumption re-enters that function with this
 * object as its continuation. The suppressions allow access to the internal Result.value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SuspendContinuation17(val owner: MyDayRepository, completion: ContinuationImpl?) : ContinuationImpl(completion) {
    var items: ArrayList<*>? = null
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Stores the raw value, which may represent a failure, for fetchDaysLinks to read after it
        // resumes.
        this.result = result.value
        // marks the call as a resumption of the suspended function
        label = label or Int.MIN_VALUE
        return owner.fetchDaysLinks(null, this)
    }
}
