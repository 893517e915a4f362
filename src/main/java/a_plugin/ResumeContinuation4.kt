/*
 * Continuation for SearchRepository.search: on resume it stores the result, sets label's sign bit
 * and calls search again, passing itself.
 */
package a_plugin

import kotlin.coroutines.jvm.internal.ContinuationImpl

final class ResumeContinuation4(val host: SearchRepository,  completion: ContinuationImpl?) : ContinuationImpl(completion) {
     var result: Any? = null;  var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = label or Integer.MIN_VALUE
        return host.search(null, this)
    }
}
