/*
 * Turns an HTTP response into an Outcome by reading its body through the buffer function inside
 * safeOutcome.
 */
package a_plugin

import com.garrorio.mobile.core.interfaces.data.outcome.safeOutcome
import io.ktor.client.statement.HttpResponse

class ResponseHandlerLambda(
    val buffer: Function1<Any?, Any?>,
    val sink: RequestExecutor
) {
    suspend operator fun invoke(response: HttpResponse): Outcome<Any?> {
        val outcome = safeOutcome(HttpResponseBodyLambda(response, buffer, null))
        // The listener is told about the response and its outcome before the outcome goes back to
        // the caller, so it sees failures as well as successes.
        notifyCompleted(
            sink.responseListener,
            response,
            outcome
        )
        return outcome
    }
}
