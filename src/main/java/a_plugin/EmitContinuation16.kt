/*
 * Keeps the state of a suspended JsonDecodingCollector6.emit call: saved values, the resumed
 * result and a step label. When resumed, it records the result and re-enters emit with itself.
 */
package a_plugin

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class EmitContinuation16 : ContinuationImpl {
  constructor(
    collector: JsonDecodingCollector6,
    completion: Continuation<Any?>?,
  ) : super(completion) {
    this.collector = collector
  }

  val collector: JsonDecodingCollector6
  var savedFirst: Any? = null
  var savedSecond: Any? = null
  var savedThird: Any? = null
  var savedFourth: Any? = null
  var result: Any? = null
  var label: Int = 0

  override fun invokeSuspend(result: Any?): Any? {
    this.result = result
    // Sets the label's top bit while keeping the low bits, so 1 becomes 0x80000001.
    this.label = this.label or Int.MIN_VALUE
    return collector.emit(null, this@EmitContinuation16)
  }
}
