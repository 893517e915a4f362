/*
 * Runs the response mapper inside SafeOutcome.safeOutcome and reports the response and outcome to
 * the executor's listener. It then returns that same outcome to the caller.
 */
package a_plugin

import com.garrorio.mobile.core.interfaces.data.outcome.SafeOutcome
import io.ktor.client.statement.HttpResponse

class ResponseHandlerLambda<T>(val function: (HttpResponse) -> T, val executor: RequestExecutor) {
    suspend operator fun invoke(response: HttpResponse): Outcome<T> {
        val outcome = SafeOutcome.safeOutcome { function(response) }
        RequestCallbacks.notifyCompleted(executor.listener, response, outcome)
        return outcome
    }
}
