/*
 * Holds the saved state of a suspended mergeRecipeDetails call on MyDayRepository, so that
 * resuming re-enters that method with this object as its continuation.
 */
package a_plugin

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class OwnerContinuationState(val owner:MyDayRepository, impl: Continuation<Any?>?) : ContinuationImpl(impl) {

    var savedState: DayModel? = null
    var savedValue: Any? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit of label and keeps its lower bits.
        this.label = label or Integer.MIN_VALUE
        return owner.mergeRecipeDetails(null, this)
    }
}
