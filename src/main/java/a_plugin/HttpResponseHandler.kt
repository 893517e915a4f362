package a_plugin

import com.garrorio.mobile.core.interfaces.data.outcome.SafeOutcome
import io.ktor.client.statement.HttpResponse

/**
 * Turns an HTTP response into an [Outcome] with [block] and reports it
 * to the listener of the `HttpClientHolder`.
 *
 * @param client The [HttpClientHolder] whose listener is notified of each outcome.
 */
internal class HttpResponseHandler(private val block: (HttpResponse) -> Any?, private val client: HttpClientHolder) {
    /**
     * Builds the outcome for the given [HttpResponse] and notifies the client's listener.
     *
     * @param response The [HttpResponse] to handle.
     * @return The [Outcome] built from the response.
     */
    suspend fun handle(response: HttpResponse): Outcome {
        // block runs inside safeOutcome, with the response passed through ResponseBlock.
        val sz = SafeOutcome.safeOutcome(ResponseBlock(response, block))

        // The listener receives the same outcome the caller gets, before handle returns.
        notifyCompleted(client.responseListener, response, sz)
        return sz
    }
}
