package a_plugin

import coil3.intercept.a
import kotlin.coroutines.jvm.internal.ContinuationImpl

class InterceptContinuation2(
    private val interceptor: a,
    continuation: ContinuationImpl?
) : ContinuationImpl(continuation) {

    /**
     * These fields carry the suspended call's state between resumptions.
     */
    var result: Result<Any?> = Result.success(null)
    var state: Int = 0
    var request: InterceptorRequest? = null

    /**
     * The resume result is stored here for the next call to read.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // the sign bit tells the resumed call to reuse this continuation
        state = state or Int.MIN_VALUE
        return interceptor.d(null, this)
    }
}
