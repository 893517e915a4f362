/*
 * Holds the suspended state of ProfileRepository2.collectUpdates: four typed local slots, the
 * resume label and the last result. When it resumes, it stores the result, sets the sign bit of
 * label and calls collectUpdates again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.FlowCollector

/** Suspended state of [ProfileRepository2.collectUpdates]. */
class StateMachineContinuation(private val outer: ProfileRepository2, completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    var `L$0`: ProfileRepository2? = null
    var `L$1`: FlowCollector<*>? = null
    var `L$2`: ProfileState? = null
    var `L$3`: StateHolder? = null
    var label: Int = 0
    var result: Any? = null
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return ProfileRepository2.collectUpdates(outer, null, this)
    }
}
