/*
 * Carries the state of a suspended emit call on a collector: resuming stores the resumed value,
 * sets the top bit of label, and calls emit again with this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class NonEmptyMapCollectorEmitContinuation(
  private val collector: NonEmptyMapCollector,
  continuation: Continuation<Any?>,
) : ContinuationImpl(continuation) {
  var result: Any? = null

  var label: Int = 0

  override fun invokeSuspend(result: Any?): Any? {
    this.result = result
    // Flags the continuation as resumed for the emit state machine.
    this.label = this.label or Int.MIN_VALUE
    return collector.emit(null, this)
  }
}
