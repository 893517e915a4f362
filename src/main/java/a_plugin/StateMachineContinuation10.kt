/*
 * Holds the suspended state of StateMachine2.execute, a list, a holder and two counters, so that
 * call resumes where it left off.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class StateMachineContinuation10(
    private val owner: StateMachine2,
    completion: ContinuationImpl,
) : ContinuationImpl(
    completion,
) {
    var collector: List<*>? = null

    var holder: StateHolder3? = null

    var index: Int = 0

    var values: Int = 0

    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks a resumption before execute is re-entered.
        label = label or Int.MIN_VALUE
        return owner.execute(this)
    }
}
