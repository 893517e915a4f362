/*
 * Keeps ActionRunner.execute's state across suspension. invokeSuspend stores the resumed value,
 * sets the top bit of stateBits and calls execute again with this frame.
 */
package a_plugin

import kotlin.coroutines.jvm.internal.ContinuationImpl

class StateContinuation2(
	private val actionRunner: ActionRunner,
	impl: ContinuationImpl?,
) : ContinuationImpl(impl) {
	var stateBits: Int = 0
	var source: ActionRunner? = null
	var firstArg: Any? = null
	var secondArg: Any? = null
	var resultHolder: FileWriter2? = null
	var result: Any? = null

	override fun invokeSuspend(value: Any?): Any? {
		this.result = value
		this.stateBits = this.stateBits or Int.MIN_VALUE
		return actionRunner.execute(null, this)
	}
}
