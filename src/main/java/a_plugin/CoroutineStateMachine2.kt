/*
 * Holds the suspended state of ContinuationLoop.runLoop. Each resume stores the result in value,
 * sets label's sign bit and calls runLoop again with this object.
 */
package a_plugin

import kotlin.coroutines.jvm.internal.ContinuationImpl

class CoroutineStateMachine2(
  private val owner: ContinuationLoop,
  completion: ContinuationImpl?,
) : ContinuationImpl(completion) {

  var result: ContinuationLoop? = null
  var extra: SessionState? = null
  var value: Any? = null
  var label: Int = 0

  override fun invokeSuspend(result: Any?) = owner.runLoop(this.apply {
    this.value = result
    this.label = label or Int.MIN_VALUE
  })
}
