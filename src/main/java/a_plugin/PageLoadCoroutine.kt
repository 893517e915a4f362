/*
 * Suspends until the asynchronous HTTP call for url is answered through AppBarBinding, which
 * receives the continuation and the owner.
 */
package a_plugin

import kotlinx.coroutines.suspendCancellableCoroutine

class PageLoadCoroutine(
    private val owner: ResponseOwner,
    private val url: String,
) {
    suspend fun load(): Any? = suspendCancellableCoroutine { cont ->
        val builder = Request.Builder()
        builder.url(url)
        val request = Request(builder)

        val call = owner.httpClient.newCall(request)

        call.enqueue(AppBarBinding(17, cont, owner))

        // This is registered after enqueue, so cancelling the coroutine can act on the call
        // already in flight.
        cont.invokeOnCancellation(CallCancellationHandler(call, 2))
    }
}
