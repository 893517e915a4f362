/*
 * Resumption object for IoOwner.load: invokeSuspend stores the incoming Result, sets the top bit
 * of label with Integer.MIN_VALUE, and calls load again passing this same continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class IoResumeContinuation(val owner: IoOwner,
                        completion: ContinuationImpl?): ContinuationImpl(completion) {
    var stateHolder: LimiterFactory? = null
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        return owner.load(this)
    }
}
