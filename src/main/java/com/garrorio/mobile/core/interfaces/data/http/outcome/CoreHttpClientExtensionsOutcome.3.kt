package com.garrorio.mobile.core.interfaces.data.http.outcome

import a_plugin.Outcome
import a_plugin.RequestExecutor
import a_plugin.notifyCompleted
import com.garrorio.mobile.core.interfaces.data.outcome.flatMap
import com.garrorio.mobile.core.interfaces.data.outcome.fromSuspendable
import com.garrorio.mobile.core.interfaces.data.outcome.safeOutcome
import io.ktor.client.statement.HttpResponse

suspend fun submitFormOutcome(
    client: RequestExecutor,
    isAuthorized: Boolean,
    mapHttpError: (HttpResponse) -> a_plugin.BaseErrorType,
    urlString: String,
    encodeInQuery: Boolean,
    formParameters: Map<String, String>,
    headers: Map<String, String>,
): Outcome<a_plugin.BaseErrorType, Unit> {
    // A failed send gives a failed outcome here, so both the mapping and the listener notification
    // are skipped.
    val response = Outcome.fromSuspendable {
        client.executeSubmit(
            isAuthorized = isAuthorized,
            urlString = urlString,
            encodeInQuery = encodeInQuery,
            formParameters = formParameters,
            headers = headers,
        )
    }

    // The listener fires only once a response exists, and after mapping, so it sees the same
    // outcome the caller gets, including mapped errors.
    return response.flatMap { ktorResponse ->
        Outcome.safeOutcome { responseOutcome(ktorResponse, mapHttpError) }.also {
            // Report the finished response together with its mapped outcome
            client.responseListener.notifyCompleted(ktorResponse, it)
        }
    }
}
