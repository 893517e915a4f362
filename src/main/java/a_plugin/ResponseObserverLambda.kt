/*
 * Ktor response hook that reports each completed call, with its elapsed milliseconds, to the
 * observers registered on the owning PluginState.
 */
package a_plugin

import io.ktor.client.plugins.api.OnResponseContext
import io.ktor.client.statement.HttpResponse

class ResponseObserverLambda(
    val owner: PluginState
) : suspend (OnResponseContext, HttpResponse) -> Unit {

    override suspend fun invoke(
        context: OnResponseContext,
        response: HttpResponse
    ) {
        // A call lacking either stored attribute is skipped silently, so only calls tagged earlier
        // with both keys are reported.
        val callContext = response.call.attributes
            .getOrNull(HttpObservability.CallContextKey) ?: return

        val builder = response.call.attributes
            .getOrNull(HttpObservability.RequestBuilderKey) ?: return

        // Elapsed time is wall-clock: a start of 1000 and a current time of 1250 give 250 ms.
        val duration =
            System.currentTimeMillis() - callContext.startTime

        // The list is copied under the lock, so observers run without the lock held and
        // registration changes during dispatch cannot disturb the iteration.
        val observers = synchronized(owner.lock) {
            owner.observers.toList()
        }

        observers.forEach { observer ->
            try {
                observer.onReceived(
                    request = builder,
                    response = response,
                    durationMs = duration
                )
            } catch (e: Exception) {
                // An observer's exception is logged, and the remaining observers still run.
                Logger.warn(
                    message = "Observer error in onReceived",
                    category = "HttpObservability",
                    throwable = e
                )
            }
        }
    }
}
