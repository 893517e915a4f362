/*
 * Implements a three-argument suspend function that returns its first two arguments, a nullable
 * Boolean and a Boolean, as a Pair. invoke copies them into a fresh instance bound to the given
 * continuation and runs invokeSuspend at once, which returns the Pair without suspending.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function3

internal class BooleanPairSuspendLambda(
    arity: Int,
    completion: Continuation<Any?>?,
) : SuspendLambda(arity, completion), Function3<Any?, Any?, Any?, Any?> {
    @JvmField var first: Boolean? = null

    @JvmField var second: Boolean = false

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val firstValue = p1 as Boolean?
        val secondValue = p2 as Boolean
        val continuation = p3 as Continuation<Any?>
        val lambda = BooleanPairSuspendLambda(3, continuation)
        lambda.first = firstValue
        lambda.second = secondValue
        return lambda.invokeSuspend(Result.success(Unit))
    }

    /**
     * The result argument is not read; the Pair comes only from the fields that invoke set.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val firstValue = first
        val secondValue = second
        return firstValue to secondValue
    }
}
