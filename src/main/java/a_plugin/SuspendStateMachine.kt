/*
 * Acts as the continuation for a suspending AppComponent.execute call: on resume it stores the
 * result, sets the sign bit of state, and re-enters execute with itself as argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendStateMachine(
  @JvmField
  val delegate: AppComponent,
  impl: ContinuationImpl?,
) : ContinuationImpl(impl) {
  @JvmField
  var callback: AppComponent? = null

  @JvmField
  var result: Any? = null

  @JvmField
  var state: Int = 0

  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    this.state = this.state or Integer.MIN_VALUE
    return delegate.execute(this)
  }
}
