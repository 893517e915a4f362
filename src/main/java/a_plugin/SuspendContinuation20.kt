/*
 * Carries the suspended state of ContentCaptureSession2.process. invokeSuspend stores the result,
 * sets the label's sign bit as a resume marker, and calls process again.
 */
package a_plugin

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendContinuation20(
	@JvmField val owner: ContentCaptureSession2,
	completion: ContinuationImpl,
) : ContinuationImpl(completion) {
	@JvmField
	var scope: SpilledLayout? = null

	@JvmField
	var result: Any? = null

	@JvmField
	var label = 0

	override fun invokeSuspend(result: Result<Any?>): Any? {
		this.result = result
		label = label or Int.MIN_VALUE
		return owner.process(this)
	}
}
