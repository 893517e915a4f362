/*
 * Continuation that resumes the emit call of a CaseInsensitiveFilterFlow: when resumed it keeps
 * the result, sets the top bit of label and calls emit again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package a_plugin

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

public class EmitContinuation13(
    public val flow: CaseInsensitiveFilterFlow,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    public var result: Result<Any?> = Result.success(null)

    public var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Marks the continuation as resumed before re-entering emit.
        this.label = label or Int.MIN_VALUE
        // emit gets null as its value; the resumed result travels only in this continuation.
        return (flow::emit as Function2<Any?, Continuation<Any?>, Any?>).invoke(null, this)
    }
}
