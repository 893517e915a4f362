/*
 * Holds the suspended state of FilteringCollector.emit. The label records the resume point, the
 * saved fields keep locals across suspension, and invokeSuspend calls emit again with this object.
 */
package a_plugin

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitContinuation26(
	@JvmField val owner: FilteringCollector,
	completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

	@JvmField
	var value: Any? = null

	@JvmField
	var result: Any? = null

	@JvmField
	var label = 0

	@JvmField
	var savedFirst: Any? = null

	@JvmField
	var savedSecond: Any? = null

	@JvmField
	var savedThird: Any? = null

	override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit marks this as a resumption rather than a fresh call.
        label = label or Int.MIN_VALUE
        return owner.emit(null as Any?, this)
    }
}
