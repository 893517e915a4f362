/*
 * A continuation for the owner's emit that stores the resumed result, flags itself as resumed
 * through the sign bit of label and re-enters emit with itself.
 */
package a_plugin

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
class SharedEmitContinuation(
    private val owner: SharedFlowCollector,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    @JvmField var result: Any? = null
    @JvmField var label: Int = 0
    /**
     * These slots keep emit's local values across a suspension, so emit can restore them when it
     * resumes.
     */
    @JvmField var savedItem: Any? = null
    @JvmField var savedCollector: Any? = null
    @JvmField var savedValue: Any? = null
    @JvmField var savedState: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.emit(null, this)
    }
}
