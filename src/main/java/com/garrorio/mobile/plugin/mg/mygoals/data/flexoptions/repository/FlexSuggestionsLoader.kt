/*
 * Loads flex suggestions in two stages: it sends the request, then hands the resulting response to
 * handleFlexResponse through a flatMap.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.flexoptions.repository

import a_plugin.Outcome
import a_plugin.RequestExecutor
import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeFactory
import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeTransforms
import io.ktor.client.statement.HttpResponse
import kotlin.jvm.functions.Function1

internal suspend inline fun loadFlexSuggestions(
    executor: RequestExecutor,
    isAuthorized: Boolean,
    mapHttpError: Function1<*, *>?,
    urlString: String,
    headers: kotlin.collections.Map<*, *>,
): Outcome<*> {
    // The request is made inside OutcomeFactory.fromSuspendable, which turns the call into an
    // Outcome.
    val outcome = OutcomeFactory.fromSuspendable { requestFlexSuggestions(executor, isAuthorized, urlString, headers) }
    // Decoding, error mapping and the completion notice run only on the HttpResponse produced by
    // the request stage.
    return OutcomeTransforms.flatMap({ response: HttpResponse -> handleFlexResponse(executor, response, mapHttpError) }, outcome)
}
