/*
 * Runs one suspending step as a two-state coroutine: invoke casts its arguments and starts a fresh
 * collector, create copies handler and items into it, and invokeSuspend wraps the FloatConsumer in
 * a CustomerRecipesDispatcher and passes it to the handler.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

@Suppress("UNCHECKED_CAST")
class ActionCollector(
    val handler: ActionHandler,
    val items: ActionItems,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {
    /**
     * 0 before the handler call, 1 after it; any other value makes invokeSuspend throw.
     */
    var state: Int = 0
    var input: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val instance = ActionCollector(handler, items, completion as Continuation<Any?>)
        instance.input = value
        return instance
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as FloatConsumer, p2 as Continuation<*>) as ActionCollector).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (state) {
            0 -> {
                result.getOrThrow()
                val value = input as FloatConsumer
                val action = CustomerRecipesDispatcher(8, value, items)
                // Set before calling the handler so that a later resume enters branch 1 instead of
                // starting the work again.
                state = 1
                if (handler.invoke(action, this) === suspended) {
                    return suspended
                }
            }
            // Rethrows any failure the handler resumed with; otherwise falls through to return
            // Unit.
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
