/*
 * Continuation frame that keeps the resumed result and a label, and on resume calls $selection.y
 * again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import androidx.compose.foundation.text.input.internal.selection.b
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation of [b.y].
 */
class SelectionStateMachine(
  @JvmField val `$selection`: b,
  `$completion`: ContinuationImpl
) : ContinuationImpl(`$completion`) {
  @JvmField
  var capturedState: CapturedState? = null

  @JvmField
  var result: Any? = null

  @JvmField
  var label: Int = 0

  override fun invokeSuspend(`$result`: Any?): Any? {
      this.result = `$result`
      // OR-ing Integer.MIN_VALUE sets the top bit of label and keeps its lower bits.
      this.label = this.label or Integer.MIN_VALUE
      return `$selection`.y(this)
    }
}
