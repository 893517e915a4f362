/*
 * Suspendable two-argument action that collects the wrapped scope's repository flow with an
 * EventCollector built from the back stack. It runs as a two-state machine on label. The first
 * resume starts the collection and returns COROUTINE_SUSPENDED if the collection suspends. The
 * second resume rethrows any failure and ends with Unit.
 */
package a_plugin

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

// Arity 2: the scope argument plus the continuation
@Suppress("UNCHECKED_CAST")
class ScopedSuspendAction(
  private val scope: InteractionHolder,
  private val action: BackStack,
  completion: Continuation<Any?>?,
  private val mode: Int,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

  private var label: Int = 0

  /**
   * Builds a fresh copy for each call, with mode reduced to 0 or 1; invoke then runs that copy.
   */
  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
    ScopedSuspendAction(scope, action, completion as Continuation<Any?>, if (mode == 0) 0 else 1) as Continuation<Unit>

  override fun invoke(p1: Any?, p2: Any?): Any? =
    (create(p1 as TaskScope, p2 as Continuation<*>) as ScopedSuspendAction).invokeSuspend(Unit)

  override fun invokeSuspend(result: Any): Any? {
    val coroutineSuspended = COROUTINE_SUSPENDED
    if (label == 0) {
      throwOnFailure(result)
      val flow = (scope as InteractionWrapper).repository
      label = 1
      // Mode 0 gives the collector 1, any other mode gives 2.
      if (EventFlow.collect(flow, EventCollector(action, if (mode == 0) 1 else 2), this) === coroutineSuspended) {
        return coroutineSuspended
      }
    } else if (label == 1) {
      throwOnFailure(result)
    } else {
      throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }
    return Unit
  }
}
