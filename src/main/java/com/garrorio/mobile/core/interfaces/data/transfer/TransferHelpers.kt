/*
 * Turns thrown errors into failed RawHttpResponse values or onFailure calls, while cancellation
 * still propagates. flatMap chains responses through safeTransfer. Both handle functions route a
 * result to the success or failure callback. The dispatcher helpers run a block on the given
 * dispatcher and wait for its value.
 */
package com.garrorio.mobile.core.interfaces.data.transfer

import a_plugin.RawHttpResponse
import a_plugin.RawHttpResponse.FailureResult
import a_plugin.RawHttpResponse.SuccessResult
import a_plugin.fromThrowable
import kotlinx.coroutines.CoroutineDispatcher as Dispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

import java.util.concurrent.CancellationException

// Cancellation is rethrown; any other throwable becomes a failed response.
@PublishedApi
internal suspend fun <T> safeTransfer(
    block: suspend () -> RawHttpResponse<T>
): RawHttpResponse<T> = try {
    block()
} catch (e: CancellationException) {
    throw e
} catch (e: Throwable) {
    fromThrowable(e)
}

// Produces the response and dispatches it; errors thrown by the producer or the success
// handler are passed to onFailure as well.
suspend fun <T> (suspend () -> RawHttpResponse<T>).handle(
    onSuccess: suspend (T) -> Unit,
    onFailure: suspend (Throwable) -> Unit
) {
    // onFailure runs outside the try, so an exception it throws propagates instead of being caught
    // and sent back to onFailure.
    val failure = try {
        when (val response = this()) {
            is SuccessResult -> { onSuccess(response.value); null }
            is FailureResult -> response.throwable
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        e
    }
    failure?.let { onFailure(it) }
}

/**
 * A failed response is returned unchanged; an exception thrown by transform becomes a failed
 * response through safeTransfer.
 */
suspend fun <T, R> RawHttpResponse<T>.flatMap(
    transform: suspend T.() -> RawHttpResponse<R>
): RawHttpResponse<R> = safeTransfer {
    when (this) {
        is SuccessResult -> value.transform()
        is FailureResult -> this
    }
}

suspend fun <T> Dispatcher.from(block: () -> T): T {
    // coroutineScope waits for the async child to finish before returning, so await gets an
    // already completed result.
    val deferred = coroutineScope { async(this@from) { block() } }
    return deferred.await()
}

suspend fun <T> Dispatcher.fromSuspendable(
    block: suspend () -> T
): T {
    val deferred = coroutineScope { async(this@fromSuspendable) { block() } }
    return deferred.await()
}

/**
 * Same routing as the producer variant, applied to a response already in hand.
 */
suspend fun <T> RawHttpResponse<T>.handle(
    onSuccess: suspend (T) -> Unit,
    onFailure: suspend (Throwable) -> Unit
) {
    val failure = try {
        when (this) {
            is SuccessResult -> { onSuccess(value); null }
            is FailureResult -> throwable
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        e
    }
    failure?.let { onFailure(it) }
}
