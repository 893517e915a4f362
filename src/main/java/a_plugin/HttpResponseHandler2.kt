package a_plugin

import com.garrorio.mobile.core.interfaces.data.outcome.safeOutcome
import io.ktor.client.statement.HttpResponse

class HttpResponseHandler2(val handler: (HttpResponse) -> Any?, val context: RequestExecutor) {

    // Runs the handler as an outcome and reports that outcome together with the response
    suspend fun handle(response: HttpResponse) : Any? {
        val outcome = responseBlock(response, handler).safeOutcome().also {
            // Completion is reported with the same outcome the caller gets back, before it is
            // returned.
            notifyCompleted(context.client, response, it)
        }
        return outcome
    }
}
