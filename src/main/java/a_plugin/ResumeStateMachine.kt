/*
 * Resume state for CodeGrantRepository.fetch: invokeSuspend saves the result, sets label's sign
 * bit and calls fetch again with null and this object.
 */
package a_plugin

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResumeStateMachine(
  private val owner: CodeGrantRepository,
  completion: ContinuationImpl?,
) : ContinuationImpl(completion) {

  var result: Any? = null
  var label: Int = 0
  var firstArg: Any? = null
  override fun invokeSuspend(result: Result<Any?>): Any? = owner.fetch(null, this.apply {
    this.result = result
    this.label = label or Int.MIN_VALUE
  })
}
