/*
 * Resumption point for FeedPresenter.loadTokens: invokeSuspend stores the incoming result, sets
 * the sign bit of label and calls loadTokens again with owner and this continuation.
 */
package a_plugin

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ProcessContinuation2(
  internal val owner: FeedPresenter,
  continuation: Continuation<Any>,
) : ContinuationImpl(continuation) {
  internal var presenter: FeedPresenter? = null
  internal var mutex: CoroutineMutex? = null
  internal var result: Any? = null
  private var label = 0

  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    this.label = this.label or Integer.MIN_VALUE
    return FeedPresenter.loadTokens(owner, this)
  }
}
