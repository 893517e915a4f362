/*
 * A resumable continuation for OuterAction.execute: each resume stores the result, sets the sign
 * bit of label without touching its other bits, and re-enters execute with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import kotlin.coroutines.jvm.internal.ContinuationImpl

class OuterCallContinuation(@JvmField val outer: OuterAction, completion: ContinuationImpl?) : ContinuationImpl(completion){
    @JvmField var result: Any? = null

    @JvmField var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Integer.MIN_VALUE
        return outer.execute(null, 0.0f, this)
    }
}
