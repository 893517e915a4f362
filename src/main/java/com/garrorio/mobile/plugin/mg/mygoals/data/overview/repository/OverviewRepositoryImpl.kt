package com.garrorio.mobile.plugin.mg.mygoals.data.overview.repository

import a_plugin.LocalizationService
import a_plugin.Outcome
import a_plugin.RequestClient
import a_plugin.RequestExecutor
import a_plugin.notifyCompleted
import com.garrorio.mobile.core.interfaces.data.outcome.flatMap
import com.garrorio.mobile.core.interfaces.data.outcome.outcome
import com.garrorio.mobile.core.interfaces.data.outcome.safeOutcome
import com.garrorio.mobile.plugin.mg.mygoals.common.environment.HomeDocHeadersProvider
import com.garrorio.mobile.plugin.mg.mygoals.common.environment.TimeZoneProvider
import com.garrorio.mobile.plugin.mg.mygoals.common.environment.supportedLangParam
import com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.OverviewDto
import com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.OverviewProgramUpdatesDto
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.isSuccess

class OverviewRepositoryImpl(
    private val apiLinksService: RequestClient,
    private val coreHttpClient: RequestExecutor,
    private val homeDocHeadersProvider: HomeDocHeadersProvider,
    private val timeZoneProvider: TimeZoneProvider,
    private val localizationService: LocalizationService
) : OverviewRepository {

    override suspend fun getOverview(): Outcome {
        return apiLinksService.request(
            relation = RELATION_MG_OVERVIEW,
            variableValues = mapOf(
                VAR_LANG to supportedLangParam(localizationService)
            )
        ) { url ->
            val timeZoneHeader = timeZoneProvider.getTimeZoneHeader().orEmpty()
            // The time zone header is read once, before this block, so every retry sends the same
            // values.
            coreHttpClient.refreshHandler.runWithAutoRefresh(retryUnauthorized = true, retryTimeout = true) {
                outcome {
                    // authorized client
                    coreHttpClient.httpClient(true).get(url) {
                        // An empty map, when no time zone header is available, adds no headers.
                        for ((key, value) in timeZoneHeader) {
                            header(key, value)
                        }
                    }
                }.flatMap { response: HttpResponse ->
                    val outcome = safeOutcome {
                        // Non-2xx statuses become a failure that carries the status code. The body
                        // is not read in that case.
                        if (response.status.isSuccess()) {
                            Outcome.Success(response.body<OverviewDto>())
                        } else {
                            Outcome.Failure.ExceptionFailure(
                                exception = Exception("Http error: ${response.status}"),
                                description = "Http request failed with status ${response.status.value}"
                            )
                        }
                    }
                    // Reported for error statuses as well as 2xx, after the body is read, so the
                    // outcome observed is the same one returned.
                    coreHttpClient.observability.notifyCompleted(response, outcome)
                    outcome
                }
            }
        }
    }

    /**
     * Sends the program changes as a JSON POST with the authorized client. Unauthorized and
     * timeout results are retried through runWithAutoRefresh.
     */
    override suspend fun updateProgram(programId: String, dto: OverviewProgramUpdatesDto) =
        apiLinksService.request(
            relation = RELATION_MG_PROGRAM,
            variableValues = mapOf(
                VAR_PROGRAM_ID to programId,
                VAR_LANG to supportedLangParam(localizationService)
            )
        ) { url ->
            val timeZoneHeader = timeZoneProvider.getTimeZoneHeader().orEmpty()
            // Time zone entries come after Content-Type, so one with the same key would replace
            // it, because map plus keeps the right-hand value.
            val headers = mapOf(
                HttpHeaders.ContentType to ContentType.Application.Json.toString()
            ) + timeZoneHeader
            coreHttpClient.refreshHandler.runWithAutoRefresh(retryUnauthorized = true, retryTimeout = true) {
                outcome {
                    // authorized client
                    coreHttpClient.httpClient(true).post(url) {
                        setBody(dto)
                        for ((key, value) in headers) {
                            header(key, value)
                        }
                    }
                }.flatMap { response: HttpResponse ->
                    val outcome = safeOutcome {
                        if (response.status.isSuccess()) {
                            // A success carries no payload. Only the status matters.
                            Outcome.Success(response.body<Unit>())
                        } else {
                            Outcome.Failure.ExceptionFailure(
                                exception = Exception("Http error: ${response.status}"),
                                description = "Http request failed with status ${response.status.value}"
                            )
                        }
                    }
                    coreHttpClient.observability.notifyCompleted(response, outcome)
                    outcome
                }
            }
        }

    companion object {
        private const val RELATION_MG_OVERVIEW = "mg:mg-overview-lang"
        private const val RELATION_MG_PROGRAM = "mg:mg-program-lang"
        /**
         * Both relations use this variable. Its value always comes from supportedLangParam.
         */
        private const val VAR_LANG = "lang"
        private const val VAR_PROGRAM_ID = "program_id"
    }
}
