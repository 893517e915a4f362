/*
 * Runs a ResponseParseLambda built from the response and handler through SafeOutcome.safeOutcome,
 * reports the response and that outcome to the store's observers, then returns the outcome.
 */
package a_plugin

import com.garrorio.mobile.core.interfaces.data.outcome.SafeOutcome
import io.ktor.client.statement.HttpResponse

class ResponseProcessor(private val handler: (io.ktor.client.statement.HttpResponse) -> Outcome<Any?>, private val store: RequestExecutor) {
    suspend operator fun invoke(response: HttpResponse): Outcome<Any?> {
        val outcome =
            SafeOutcome.safeOutcome(
                ResponseParseLambda(response, handler, null),
            )
        HttpObservabilityKt.notifyCompleted(store.observers, response, outcome)
        return outcome
    }
}
