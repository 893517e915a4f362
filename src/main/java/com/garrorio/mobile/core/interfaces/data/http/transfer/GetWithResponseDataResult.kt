/*
 * Converts the outcome of a response-data request into a result through toResult.
 */
package com.garrorio.mobile.core.interfaces.data.http.transfer

import a_plugin.Outcome
import a_plugin.RawHttpResponse
import a_plugin.toResult

import io.ktor.client.statement.HttpResponse

internal class GetWithResponseDataResult {
    operator fun invoke(result: Outcome<Fail, Pair<HttpResponse, RawHttpResponse>>) = result.toResult()
}
