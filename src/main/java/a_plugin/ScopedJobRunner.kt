/*
 * Runs one load under a timeout and routes the outcome to the host. A loaded step is dispatched on
 * the main-immediate owner, a timeout shows the timeout card, and any other failure shows the
 * error card. The host stays busy for the whole run. Pending cancellable requests are resumed
 * after a completed run, and busy and active are cleared however the run ends.
 */
package a_plugin

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.job
import kotlinx.coroutines.withTimeout

class ScopedJobRunner(
    private val host: ScopedHost,
    private val loader: JobLoader,
    private val params: FeatureCheck?,
    private val timeoutMillis: Long,
) {

    suspend fun CoroutineScope.run() {
        val cancellable = host.cancellableRequests
        // The job is captured so that a step that finishes loading after this scope was cancelled
        // is dropped, not dispatched.
        val job = coroutineContext.job
        var cause: CancellationException? = null
        try {
            host.busy = true
            host.animationOwner.runOn (CoroutineOwner.Default) {
                val result = runCatching { withTimeout(timeoutMillis) { loader.load() } }
                result.fold(
                    onSuccess = { step ->
                        if (job.isActive) host.animationOwner.runOn(CoroutineOwner.MainImmediate) {
                            host.stepDispatcher.dispatch(step, params)
                        }
                    },
                    onFailure = { throwable ->
                        when (throwable) {
                            is TimeoutCancellationException -> {
                                host.animationOwner.runOn (CoroutineOwner.MainImmediate) {
                                    host.showTimeoutCard()
                                }
                            }
                            is CancellationException -> {
                                // Plain cancellation is rethrown rather than shown as an error
                                // card, so it reaches the catch below and records its cause.
                                throw throwable
                            }
                            else -> {
                                host.animationOwner.runOn (CoroutineOwner.MainImmediate) {
                                    host.showErrorCard()
                                }
                            }
                        }
                    },
                )
            }
            cancellable.resumeAll()
        } catch (e: CancellationException) {
            // Kept so the finally block can hand the same cause to cancelAll.
            cause = e
            throw e
        } finally {
            // Pending requests are cancelled with the cancellation cause, or released when it is null
            host.busy = false
            cancellable.cancelAll(cause)
            host.active = false
        }
    }
}
