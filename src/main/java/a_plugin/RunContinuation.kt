/*
 * Continuation for owner.run: when resumed it stores the result, sets the sign bit of label, and
 * calls run again with null arguments and itself, leaving run to continue from the fields held
 * here.
 */
package a_plugin

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class RunContinuation(
    val owner: SuspendRunner,
    continuation: Continuation<*>?
) : ContinuationImpl(continuation) {

    var result: Any? = null
    var thumb: Any? = null
    var source: Any? = null
    var target: Any? = null
    var start: Any? = null
    var stop: Any? = null
    var absDelta: Any? = null
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        return owner.run(null, null, null, null, null, null, this)
    }
}
