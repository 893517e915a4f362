package com.garrorio.mobile.core.interfaces.data.concurrency

import java.util.concurrent.CancellationException

/**
 * Takes a [block], and returns the result wrapped in a [Result].
 *
 * Unlike `runCatching` of kotlin stdlib does, this function properly passes the thrown
 * [CancellationException] to the caller instead of swallowing it in [Result].
 *
 * @see [runCatching]
 */
suspend inline fun <T> runCatchingWithCancellation(block: suspend () -> T): Result<T> {
    return try {
        Result.success(block())
    } catch (e: CancellationException) {
        // Cancellation must propagate so the coroutine stops; this clause must stay before the
        // Throwable catch, which would otherwise wrap it.
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
}
