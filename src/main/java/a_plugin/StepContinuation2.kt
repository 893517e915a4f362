/*
 * Keeps the state of a suspended executeTransaction call: label marks the resume point, and the
 * saved fields keep the delegate and database. invokeSuspend stores the result and re-enters the
 * call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class StepContinuation2(val delegate: TransactionalDelegate, continuation: ContinuationImpl?) : ContinuationImpl(continuation) {
  var savedDelegate: TransactionalDelegate? = null

  var savedDatabase: Database? = null

  var label: Int = 0

  var result: Result<Any?> = Result.success(null)

  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    label = label or Int.MIN_VALUE
    return delegate.executeTransaction(null, null, this)
  }
}
