/*
 * Holds the suspended state of ValueCollector.emit. On resume, invokeSuspend saves the outcome,
 * sets the top bit of stateBits and calls emit again with this frame.
 */
package a_plugin

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitContinuation27(
	private val emitter: ValueCollector,
	completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
	var nextValue: Any? = null
	var result: Any? = null
	var stateBits: Int = 0
	var value: Any? = null
	var collector: Any? = null
	var flow: Any? = null

	override fun invokeSuspend(outcome: Any?): Any? {
		this.result = outcome
		this.stateBits = this.stateBits or Int.MIN_VALUE
		return emitter.emit(null, this)
	}
}
