/*
 * Continuation for a suspended owner.scroll call. On resume it stores the result, sets the top bit
 * of label, and calls scroll again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ScrollContinuation2(
    private val owner: LazyItemState,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
  internal var scrollState: CoroutineOwner? = null

  public var block: Function2<*, *, *>? = null

  public var result: Any? = null

  public var label: Int = 0

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result.value
    this.label = this.label or Int.MIN_VALUE
    val scrollResult: Any? = owner.scroll(null, null, this)
    return scrollResult
  }
}
