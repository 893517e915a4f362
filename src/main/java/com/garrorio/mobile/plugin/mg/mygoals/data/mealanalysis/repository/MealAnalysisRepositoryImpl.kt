/*
 * Wraps the meal-analysis backend calls: each method hands a link name, path parameters and
 * sometimes query parameters to apiLinksService.request, whose lambda receives the resolved url
 * and performs the HTTP call through httpClient, returning an Outcome. Every request built here
 * adds the time-zone header when the provider returns one, and JSON bodies also get an explicit
 * Content-Type. uploadImage is the one call that skips link resolution: it posts straight to the
 * url and signed form fields carried in a UrlDto, which getUploadUrl returns. No state is kept
 * between calls apart from the injected collaborators.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.repository

import a_plugin.Outcome
import a_plugin.RequestClient
import a_plugin.RequestExecutor
import com.garrorio.mobile.core.interfaces.data.http.outcome.deleteOutcome
import com.garrorio.mobile.core.interfaces.data.http.outcome.getOutcome
import com.garrorio.mobile.core.interfaces.data.http.outcome.postOutcome
import com.garrorio.mobile.core.interfaces.data.http.outcome.postWithBinaryDataOutcome

import com.garrorio.mobile.plugin.mg.mygoals.common.environment.HomeDocHeadersProvider
import com.garrorio.mobile.plugin.mg.mygoals.common.environment.TimeZoneProvider
import com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.models.ConfirmDto
import com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.models.DescriptionDto
import com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.models.IdentifyDto
import com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.models.MealAnalysisDto
import com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.models.MealAnalysisResponseDto
import com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.models.LogMealAnalysisDto
import com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.models.UrlDto

import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders

/**
 * Stateless apart from its constructor dependencies, so each call reads a fresh time-zone header
 * at request time rather than caching one.
 */
class MealAnalysisRepositoryImpl(
    private val apiLinksService: RequestClient,
    private val httpClient: RequestExecutor,
    private val homeDocHeadersProvider: HomeDocHeadersProvider,
    private val timeZoneProvider: TimeZoneProvider
) : MealAnalysisRepository {
    /**
     * Sends a DELETE to the URL resolved from LINK_CREATE_COOKED_MEAL_ITEM with the id bound to
     * the meal_id path parameter; success carries Unit, so no response body is read.
     */
    override suspend fun deleteCookedMeal(cookedMealId: String): Outcome<Unit> {
        return apiLinksService.request(
            LINK_CREATE_COOKED_MEAL_ITEM, mapOf("meal_id" to cookedMealId)
        ) { url ->
            val timeZoneHeader = timeZoneProvider.getTimeZoneHeader() ?: emptyMap()
            // The header lookup happens inside the lambda, and a null from the provider becomes an
            // empty map, so the request still goes out with no extra headers instead of failing.
            httpClient.deleteOutcome<Unit>(urlString = url, headers = timeZoneHeader)
        }
    }

    override suspend fun deleteMealAnalysis(mealAnalysisId: String): Outcome<Unit> {
        return apiLinksService.request(
            LINK_DELETE_MEAL_ANALYSIS,
            mapOf("meal_analysis_id" to mealAnalysisId)
        ) { url ->
            val timeZoneHeader = timeZoneProvider.getTimeZoneHeader() ?: emptyMap()
            httpClient.deleteOutcome<Unit>(urlString = url, headers = timeZoneHeader)
        }
    }

    /**
     * Shares its link with postConfirm; the GET reads the confirmation result, and
     * wait_for_event=true is passed as a query parameter on both.
     */
    override suspend fun getConfirm(mealAnalysisId: String): Outcome<MealAnalysisResponseDto> {
        return apiLinksService.request(
            LINK_CONFIRM_MEAL_ANALYSIS,
            mapOf("meal_analysis_id" to mealAnalysisId),
            mapOf("wait_for_event" to "true")
        ) { url ->
            val timeZoneHeader = timeZoneProvider.getTimeZoneHeader() ?: emptyMap()
            httpClient.getOutcome<MealAnalysisResponseDto>(urlString = url, headers = timeZoneHeader)
        }
    }

    override suspend fun getIdentify(mealAnalysisId: String): Outcome<IdentifyDto> {
        return apiLinksService.request(
            LINK_IDENTIFY_MEAL_ANALYSIS,
            mapOf("meal_analysis_id" to mealAnalysisId),
            mapOf("wait_for_event" to "true")
        ) { url ->
            val timeZoneHeader = timeZoneProvider.getTimeZoneHeader() ?: emptyMap()
            // Kotlin's Map plus lets the right-hand map win on duplicate keys, so if
            // timeZoneHeader ever held Content-Type its value would replace the JSON one.
            httpClient.getOutcome<IdentifyDto>(
                urlString = url,
                headers = mapOf(HttpHeaders.ContentType to ContentType.Application.Json.toString()) + timeZoneHeader
            )
        }
    }

    /**
     * The returned UrlDto is what uploadImage needs: its url and signing fields are read there.
     */
    override suspend fun getUploadUrl(mealAnalysisId: String): Outcome<UrlDto> {
        return apiLinksService.request(
            LINK_IDENTIFY_UPLOAD_URL_MEAL_ANALYSIS,
            mapOf("meal_analysis_id" to mealAnalysisId)
        ) { url ->
            val timeZoneHeader = timeZoneProvider.getTimeZoneHeader() ?: emptyMap()
            httpClient.getOutcome<UrlDto>(urlString = url, headers = timeZoneHeader)
        }
    }

    override suspend fun logMealAnalysis(
        mealAnalysisId: String,
        timestamp: String,
        isHomeCooked: Boolean
    ): Outcome<MealAnalysisResponseDto> {
        // The payload is built once before link resolution, outside the lambda.
        val payload = LogMealAnalysisDto(
            timestamp = timestamp,
            isHomeCooked = isHomeCooked
        )

        return apiLinksService.request(
            LINK_LOG_MEAL_ANALYSIS,
            mapOf("meal_analysis_id" to mealAnalysisId)
        ) { url ->
            val timeZoneHeader = timeZoneProvider.getTimeZoneHeader() ?: emptyMap()
            // The response is decoded as MealAnalysisResponseDto, the same type getConfirm
            // returns.
            httpClient.postOutcome<MealAnalysisResponseDto>(
                urlString = url,
                payload = payload,
                headers = mapOf(HttpHeaders.ContentType to ContentType.Application.Json.toString()) + timeZoneHeader,
            )
        }
    }

    /**
     * Posts the caller's ConfirmDto to the same link and query as getConfirm, but discards the
     * response body by decoding to Unit.
     */
    override suspend fun postConfirm(mealAnalysisId: String, confirmDto: ConfirmDto): Outcome<Unit> {
        return apiLinksService.request(
            LINK_CONFIRM_MEAL_ANALYSIS,
            mapOf("meal_analysis_id" to mealAnalysisId),
            mapOf("wait_for_event" to "true")
        ) { url ->
            val timeZoneHeader = timeZoneProvider.getTimeZoneHeader() ?: emptyMap()
            httpClient.postOutcome<Unit>(
                urlString = url,
                payload = confirmDto,
                headers = mapOf(HttpHeaders.ContentType to ContentType.Application.Json.toString()) + timeZoneHeader
            )
        }
    }

    override suspend fun postIdentify(
        mealAnalysisId: String
    ): Outcome<Unit> {

        return apiLinksService.request(
            LINK_IDENTIFY_MEAL_ANALYSIS,
            mapOf("meal_analysis_id" to mealAnalysisId),
            mapOf("wait_for_event" to "true")
        ) { url ->
            val timeZoneHeader = timeZoneProvider.getTimeZoneHeader() ?: emptyMap()
            // The body is fixed here, so callers of postIdentify supply only the analysis id.
            httpClient.postOutcome<Unit>(
                urlString = url,
                payload = DescriptionDto(description = ""),
                headers = mapOf(HttpHeaders.ContentType to ContentType.Application.Json.toString()) + timeZoneHeader
            )
        }
    }

    /**
     * Uses a link with no path parameters and sends no body; the created analysis comes back as
     * MealAnalysisDto, whose id the other methods take.
     */
    override suspend fun postMealAnalysis(): Outcome<MealAnalysisDto> {
        return apiLinksService.request(LINK_MEAL_ANALYSIS) { url ->
            val timeZoneHeader = timeZoneProvider.getTimeZoneHeader() ?: emptyMap()
            httpClient.postOutcome<MealAnalysisDto>(urlString = url, payload = null, headers = timeZoneHeader)
        }
    }

    override suspend fun uploadImage(image: ByteArray, dto: UrlDto): Outcome<Unit> {
        // Each field is copied from the UrlDto as the form part the upload target expects, keyed
        // by the exact names it signs.
        val formData = mapOf(
            "Content-Type" to dto.contentType,
            "key" to dto.key,
            "policy" to dto.policy,
            "x-amz-algorithm" to dto.algorithm,
            "x-amz-credential" to dto.credential,
            "x-amz-date" to dto.date,
            "x-amz-security-token" to dto.securityToken,
            "x-amz-signature" to dto.signature
        )
        // Built outside any link lambda because this call posts straight to dto.url without
        // resolving a link.
        val timeZoneHeader = timeZoneProvider.getTimeZoneHeader() ?: emptyMap()
        // the presigned upload URL is sent without the session's authorization
        return httpClient.postWithBinaryDataOutcome<Unit>(
            urlString = dto.url,
            contentType = dto.contentType,
            headers = mapOf("Content-Length" to image.size.toString()) + timeZoneHeader,
            isAuthorized = false,
            payload = image,
            formFields = formData,
            filename = "meal-analysis.jpg"
        )
    }

    /**
     * Link relation names passed to request; the confirm and identify links are each shared by a
     * GET and a POST method.
     */
    private companion object {
        const val LINK_CREATE_COOKED_MEAL_ITEM = "mg:mg-cooked-meals-item"
        const val LINK_CONFIRM_MEAL_ANALYSIS = "mg:mg-meal_analysis-confirm"
        const val LINK_DELETE_MEAL_ANALYSIS = "mg:mg-meal-analyses-item"
        const val LINK_IDENTIFY_MEAL_ANALYSIS = "mg:mg-meal_analysis-identify"
        const val LINK_MEAL_ANALYSIS = "mg:mg-meal_analysis"
        const val LINK_IDENTIFY_UPLOAD_URL_MEAL_ANALYSIS = "mg:mg-meal_analysis-identify-upload-url"
        const val LINK_LOG_MEAL_ANALYSIS = "mg:mg-meal_analysis-log"
    }
}
