package com.garrorio.mobile.plugin.mg.mygoals.data.progress.repository

import a_plugin.LocalizationService
import a_plugin.Outcome
import a_plugin.RequestClient
import a_plugin.RequestExecutor
import a_plugin.notifyCompleted
import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeFactory
import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeTransforms
import com.garrorio.mobile.core.interfaces.data.outcome.SafeOutcome
import com.garrorio.mobile.plugin.mg.mygoals.common.environment.HomeDocHeadersProvider
import com.garrorio.mobile.plugin.mg.mygoals.common.environment.TimeZoneProvider
import com.garrorio.mobile.plugin.mg.mygoals.common.environment.supportedLangParam
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess

/**
 * Resolves progress endpoints by link key and runs their requests through the shared request
 * executor.
 */
class ProgressRepositoryImpl(
    private val apiLinksService: RequestClient,
    private val httpClient: RequestExecutor,
    private val homeDocHeadersProvider: HomeDocHeadersProvider,
    private val timeZoneProvider: TimeZoneProvider,
    private val localizationService: LocalizationService
) : ProgressRepository {

    /**
     * Resets the progress of one module; moduleId fills the entity_id template and the supported
     * language fills lang.
     */
    override suspend fun resetModuleProgress(
        moduleId: String
    ): Outcome<Unit> =
        apiLinksService.getOutcome<Unit>(
            linkKey = "mg:mg-content-progress-reset-module-lang",
            pathParams = mapOf("lang" to supportedLangParam(localizationService)),
            templateParams = mapOf("entity_id" to moduleId)
        ) { url ->
            val additionalHeaders = timeZoneProvider.getTimeZoneHeader() ?: emptyMap()

            // Getting the client and sending the GET both sit inside the token refresher, so each
            // run it makes does the whole request.
            httpClient.tokenRefresher.runWithAutoRefresh(true, true) {
                val responseOutcome = OutcomeFactory.fromSuspendable {
                    val client = httpClient.getClient(true)

                    client.get(url) {
                        // Time zone headers are optional; with none from the provider, the GET is
                        // sent without extra headers.
                        additionalHeaders.forEach { (key, value) ->
                            header(key, value)
                        }
                    }
                }
                // A non-2xx status becomes an ExceptionFailure rather than a thrown error, and the
                // observer is told the outcome either way.
                OutcomeTransforms.flatMap({ response: HttpResponse ->
                    SafeOutcome.safeOutcome {
                        if (response.status.isSuccess()) {
                            Outcome.Success(response.body<Unit>())
                        } else {
                            Outcome.Failure.ExceptionFailure(
                                throwable = Exception(
                                    "Http error: ${response.status}"
                                ),
                                message = "Http request failed with status ${response.status.value}"
                            )
                        }
                    }.also { outcome ->
                        httpClient.responseObserver.notifyCompleted(response, outcome)
                    }
                }, responseOutcome)
            }
        }
}
