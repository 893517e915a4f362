/*
 * Keeps the state of a suspended executeRequest call in request, client, result and label, all
 * mutable. The Suppress annotation lets the file extend the stdlib's internal ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import io.ktor.client.HttpClient
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class KtorRequestContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {

    var request: RequestSpec? = null

    var client: HttpClient? = null

    var result: Result<Any?> = Result.success(null)

    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Flags the continuation as resumed before re-entering the suspend function.
        label = label or 0x80000000.toInt()
        // Re-entry passes null for the other three arguments and this object as the continuation,
        // so the call sees the stored result and the flagged label.
        return executeRequest(null, null, null, this)
    }
}
