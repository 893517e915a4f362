/*
 * Stores a suspended ActionDispatcher3.runAll call's label, result and saved values, and resuming
 * hands control back to runAll with this same object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class HostedContinuation(
  private val host: ActionDispatcher3,
  completion: ContinuationImpl?
) : ContinuationImpl(completion) {
  @JvmField
  var label: Int = 0

  @JvmField
  var owner: OffsetRect? = null

  @JvmField
  var savedLocals: Array<Any?>? = null

  @JvmField
  var savedIndex: Int = 0

  @JvmField
  var savedCount: Int = 0

  @JvmField
  var result: Any? = null

  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result.value
    // The sign bit tells the suspend function that it is being resumed.
    label = label or Int.MIN_VALUE
    // Passing this continuation in lets runAll pick up at the saved label rather than starting
    // anew.
    return host.runAll(null, this)
  }
}
