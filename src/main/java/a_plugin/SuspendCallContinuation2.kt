package a_plugin

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Internal class to handle storing intermediate computation of onPostFling
 */
internal class SuspendCallContinuation2(
    private val owner: MessageSource,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed result is rethrown and passed on to the completion.
        this.result = result.getOrThrow()
        // Sets the sign bit so onPostFlingSuspend treats this call as a resumption.
        label = label or Int.MIN_VALUE
        return owner.onPostFlingSuspend(0L, 0L, this)
    }
}
