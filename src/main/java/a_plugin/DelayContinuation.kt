/*
 * A continuation object for AnimationOwner.execute that carries result, label and startTime
 * between suspensions. On resumption it stores the result, sets label's sign bit and calls
 * execute(0L, this) again, handing itself back as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class DelayContinuation(
    val owner: AnimationOwner,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0
    var startTime: Ref.LongRef? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return owner.execute(0L, this)
    }
}
