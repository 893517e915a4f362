// ContinuationImpl is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import kotlin.coroutines.jvm.internal.ContinuationImpl

class RefreshContinuation(
    val repository: AppComponent,
    continuation: ContinuationImpl?
) : ContinuationImpl(continuation) {
    var client: AppComponent? = null
    var result: Result<Any?> = Result.success(null)
    var suspendFlags: Int = 0

    /**
     * Records the resumed result, sets the top bit of suspendFlags (Int.MIN_VALUE), then calls
     * repository.refresh again with this continuation and returns whatever it returns.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        suspendFlags = suspendFlags or Int.Companion.MIN_VALUE
        return repository.refresh( this)
    }
}
