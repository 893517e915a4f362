/*
 * Holds the suspended state of owner's emit. On each resume it stores the incoming value and sets
 * label's sign bit, then calls emit again with itself as the continuation.
 */
package a_plugin

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitContinuation14(@JvmField val owner: EventCollectorWrapper, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
  @JvmField var savedState: Any? = null
  @JvmField var savedFlow: Any? = null
  @JvmField var result: Any? = null
  @JvmField var savedValue: Any? = null
  @JvmField var savedCollector: Any? = null
  @JvmField var label: Int = 0
  override fun invokeSuspend(value: Any?): Any? {
    result = value
    label = label or Int.MIN_VALUE
    return owner.emit(null, this)
  }
}
