package com.garrorio.mobile.core.interfaces.data.transfer

import a_plugin.RawHttpResponse.FailureResult
import a_plugin.RawHttpResponse.ServerError
import a_plugin.RawHttpResponse.SuccessResult
import a_plugin.RawHttpResponse
import a_plugin.fromThrowable
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * A utility function to run two transfers in parallel and combine their results.
 *
 * @param transfer1 A suspending function that returns a transfer for the first RawHttpResponse.
 * @param transfer2 A suspending function that returns a transfer for the second RawHttpResponse.
 * @return A combined transfer containing `Pair<T, U>` if both transfers succeed, or the result built from the first encountered error if either fails.
 */
suspend inline fun <reified T, reified U> combineParallel(
    noinline transfer1: suspend () -> RawHttpResponse<T>,
    noinline transfer2: suspend () -> RawHttpResponse<U>,
): RawHttpResponse<Pair<T, U>> = coroutineScope {
    // Both transfers start before either is awaited. Awaiting deferred1 before starting the second
    // would run them one after the other.
    val deferred1 = async { transfer1() }
    val deferred2 = async { transfer2() }
    // Results are collected in argument order, so an error returned early by one transfer still
    // waits for the other. A thrown exception instead cancels the sibling and leaves the scope.
    val r1 = deferred1.await()
    val r2 = deferred2.await()
    when {
        r1 is SuccessResult && r2 is SuccessResult -> SuccessResult(r1.value to r2.value)
        // When both fail, the first transfer's error is returned, whichever finished first.
        r1 is FailureResult -> fromThrowable(r1.throwable)
        r2 is FailureResult -> fromThrowable(r2.throwable)
        else -> ServerError(Exception("Unexpected transfer state"))
    }
}

/**
 * A utility function to run three transfers in parallel and combine their results.
 *
 * @param transfer1 A suspending function that returns a transfer for the first RawHttpResponse.
 * @param transfer2 A suspending function that returns a transfer for the second RawHttpResponse.
 * @param transfer3 A suspending function that returns a transfer for the third RawHttpResponse.
 * @return A combined transfer containing `Triple<T, U, V>` if all transfers succeed, or the result built from the first encountered error if any fail.
 */
suspend inline fun <reified T, reified U, reified V> combineParallel(
    noinline transfer1: suspend () -> RawHttpResponse<T>,
    noinline transfer2: suspend () -> RawHttpResponse<U>,
    noinline transfer3: suspend () -> RawHttpResponse<V>,
): RawHttpResponse<Triple<T, U, V>> = coroutineScope {
    // All three start before any await, as in the two-transfer version.
    val f1 = async { transfer1() }
    val f2 = async { transfer2() }
    val f3 = async { transfer3() }
    val r1 = f1.await()
    val r2 = f2.await()
    val r3 = f3.await()
    when {
        r1 is SuccessResult && r2 is SuccessResult && r3 is SuccessResult ->
            SuccessResult(Triple(r1.value, r2.value, r3.value))
        // The lowest-numbered failure wins. For example, if r2 and r3 both fail, r2's error is
        // returned.
        r1 is FailureResult -> fromThrowable(r1.throwable)
        r2 is FailureResult -> fromThrowable(r2.throwable)
        r3 is FailureResult -> fromThrowable(r3.throwable)
        else -> ServerError(Exception("Unexpected transfer state"))
    }
}
