/*
 * Suspending block that takes a LaunchScope, starts two coroutines in it and returns the result of
 * the second launch call. create builds a fresh instance with the same owner, node, callback and
 * listener and stores the scope in it. invoke calls create and then calls invokeSuspend directly
 * on that copy. The first launch gets a NodeLaunchLambda with the node and callback, and the
 * second gets an ActionLaunchLambda with the listener.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package a_plugin

import androidx.compose.ui.node.i
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

public class ScopeLaunchLambda(
    public val owner: ScopedAncestorModifier,
    public val node: i,
    public val callback: Function0<*>,
    public val listener: ActionThunk3,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    public var scope: Any? = null

    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val anonymousClass1 = ScopeLaunchLambda(owner, node, callback, listener, completion as Continuation<Any?>)
        anonymousClass1.scope = value
        return anonymousClass1
    }

    public override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as LaunchScope, p2 as Continuation<*>) as ScopeLaunchLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineScope = this.scope as LaunchScope
        BuildersKt2.launch(coroutineScope, null, null, NodeLaunchLambda(owner, node, callback, null, 7), 3)
        return BuildersKt2.launch(coroutineScope, null, null, ActionLaunchLambda(owner, listener, null, 10), 3)
    }
}
