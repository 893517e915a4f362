/*
 * Continuation that keeps the raw result passed in on resumption and sets the top bit of its
 * label. It then calls back into the owner's process with itself, so the owner reads result and
 * label from this object. The file-level suppression gives access to internal members such as
 * Result.value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

internal class WrappedContinuation(
    @JvmField val owner: RecipesStateHandler,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {

    @JvmField var resultRef: Ref.ObjectRef<*>? = null
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Keeps the raw result value, as the owner's state machine expects it.
        this.result = result.value
        // ORing with Int.MIN_VALUE sets only the sign bit and keeps every other bit of label.
        this.label = this.label or Int.MIN_VALUE
        return owner.process(this)
    }
}
