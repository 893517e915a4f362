/*
 * Resumes owner.loadBaseUrl after it suspends. It stores the resumed value, sets the sign bit of
 * stateFlags, then re-enters loadBaseUrl passing itself.
 */
package a_plugin

import kotlin.coroutines.jvm.internal.ContinuationImpl

class LoadContinuation(
    val owner: EnvironmentUrlResolver,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var firstResult: Any? = null
    var stateFlags = 0
    var value: Any? = null

    override fun invokeSuspend(
        value: Any?
    ): Any? {
        this.value = value
        stateFlags = stateFlags or Int.MIN_VALUE
        return owner.loadBaseUrl(this)
    }
}
