/*
 * Suspending response handler. It wraps response parsing through onResult in Outcome.safeCall, so
 * a parse failure becomes an outcome instead of an exception. It then reports the response and
 * outcome to the holder's request observer and returns that outcome.
 */
package a_plugin

import com.garrorio.mobile.core.interfaces.data.outcome.safeCall
import io.ktor.client.statement.HttpResponse

internal class HttpResponseHandlerLambda(
    private val onResult: Function1<Any?, Any?>,
    private val context: HttpClientHolder,
) : suspend (HttpResponse) -> Any? {
    override suspend fun invoke(response: HttpResponse): Any? {
        val outcome = Outcome.safeCall(ResponseParser(response, this.onResult, null))
        emitRequestCompleted(this.context.requestObserver, response, outcome)
        return outcome
    }
}
