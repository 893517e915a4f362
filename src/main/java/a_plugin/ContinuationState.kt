/*
 * Keeps the values that RequestExecutor.execute needs across its suspension points, and when
 * resumed it stores the new result and calls execute again with itself, so that execute can pick
 * up its saved locals, flags and label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation of [RequestExecutor.execute]; keeps the values saved across its suspension points.
 */
class ContinuationState(
    val `this$0`: RequestExecutor,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var `L$0`: Any? = null
    var `L$1`: Any? = null
    var `L$2`: Any? = null
    var `L$3`: Any? = null
    var `L$4`: Any? = null
    var `L$5`: Any? = null
    var `L$6`: Any? = null
    var `L$7`: Any? = null
    var `L$8`: Any? = null
    var `L$9`: Any? = null
    var `L$10`: Any? = null
    var `Z$0`: Boolean = false
    var `Z$1`: Boolean = false
    /**
     * Holds the outcome from the latest resume, which invokeSuspend overwrites before it re-enters
     * execute.
     */
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the top bit and leaves the lower bits alone, so the step number in label stays
        // readable while the value is marked.
        label = label or Int.MIN_VALUE
        // The other arguments are null or false, so execute has to read its working values from
        // this object rather than from its parameters.
        return `this$0`.execute(null, null, false, false, null, this)
    }
}
