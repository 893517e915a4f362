package a_plugin

import com.garrorio.mobile.core.interfaces.data.outcome.safeApiCall
import io.ktor.client.statement.HttpResponse

/**
 * Runs a response block through safeApiCall, reports the resulting Outcome with the executor's
 * logger via ResponseWriter, then returns that same Outcome.
 */
internal class ResponseOutcomeLambda(
    private val block: (HttpResponse) -> Unit,
    private val requestExecutor: RequestExecutor,
) {

    suspend operator fun invoke(response: HttpResponse): Outcome<*> {
        val result = safeApiCall { block(response) }
        val logger = requestExecutor.logger
        ResponseWriter.notifyCompleted(logger, response, result)
        return result
    }
}
