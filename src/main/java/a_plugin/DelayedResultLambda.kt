/*
 * Waits delayMillis in two steps, then fails the owner's pending continuation, if set, with
 * ResultTimeoutException(delayMillis).
 */
package a_plugin

import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.delay

internal class DelayedResultLambda(
    private val delayMillis: Long,
    private val owner: DelayedResultHandle,
) {
    suspend fun invoke(scope: ok2) {
        delay(delayMillis - 8)
        delay(8)
        owner.continuation?.resumeWithException(ResultTimeoutException(delayMillis))
    }
}
