/*
 * A hand-built continuation object for JsonDecodingEmitter.emit. When resumed, it stores the
 * delivered value, sets the top bit of label so emit can tell a resumed call from a fresh one, and
 * calls emit again with itself. The spilled fields are slots where emit can keep values across a
 * suspension.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitContinuation6(val owner: JsonDecodingEmitter, completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0
    var spilledValue1: Any? = null
    var spilledValue2: Any? = null
    var spilledValue3: Any? = null
    var spilledValue4: Any? = null
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return owner.emit(null, this)
    }

}
