/*
 * Saves the resume state for PointerEventNode.attachPending. invokeSuspend records the resumed
 * value, sets the top bit of stateBits and calls attachPending again with the owner and this
 * frame.
 */
package a_plugin

import kotlin.coroutines.jvm.internal.ContinuationImpl

class LoadContinuation2(
	private val owner: PointerEventNode,
	impl: ContinuationImpl?,
) : ContinuationImpl(impl) {
	var request: PendingSession? = null
	var result: Any? = null
	var stateBits: Int = 0

	override fun invokeSuspend(value: Any?): Any? {
		this.result = value
		this.stateBits = this.stateBits or Int.MIN_VALUE
		return PointerEventNode.attachPending(this.owner, this)
	}
}
