/*
 * Continuation that carries state for coil3.intercept.a.a across suspension in its public saved
 * fields; invokeSuspend records the result and calls that function again with owner, six nulls and
 * itself.
 */
package a_plugin

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class InterceptContinuation3(
    private val owner: coil3.intercept.a,
    impl: Continuation<Any?>?
) : ContinuationImpl(impl) {

    var savedLabel = 0
    var savedResult: Any? = null
    var savedFlags = 0
    var savedTimestamp: FetchedSource? = null
    var savedRequest: ListsHolder? = null
    var savedCache: PendingRequest? = null
    var savedKey: Any? = null
    var savedOptions: ImageLoaderContext? = null
    var savedContext: DefaultHolder? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.savedResult = result
        // Setting the sign bit keeps the low bits, so savedFlags 2 becomes -2147483646.
        this.savedFlags = this.savedFlags or Int.MIN_VALUE
        return coil3.intercept.a.a(
            this.owner,
            null,
            null,
            null,
            null,
            null,
            null,
            this
        )
    }
}
