/*
 * Suspend lambda taking one value that reports whether the value is a ConnectionState. invoke
 * builds a fresh instance through create, stores the value in it, and runs invokeSuspend at once
 * with a Unit result, so it never suspends. getOrThrow rethrows a failed result before the check.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class SuspendTypeCheck(completion: Continuation<Any?>?) :
    SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    var value: Any? = null

    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        val check = SuspendTypeCheck(completion as Continuation<Any?>)
        check.value = value
        return check
    }

    public override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as SuspendTypeCheck).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        return value is ConnectionState
    }
}
