/*
 * Reads and updates flex plan options and suggestions over HTTP, returning each result as an
 * Outcome. Every method first asks the link client to resolve a named link with path parameters,
 * always including the language value. Only inside the callback that receives the resolved URL
 * does it issue a GET or POST through the request executor. Reads send just the optional time-zone
 * header, while writes also declare a JSON content type. The repository keeps no state between
 * calls, so its methods can be called in any order.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.flexoptions.repository

import a_plugin.LocalizationService
import a_plugin.Outcome
import a_plugin.RequestClient
import a_plugin.RequestExecutor
import com.garrorio.mobile.core.interfaces.data.http.outcome.getOutcome
import com.garrorio.mobile.core.interfaces.data.http.outcome.postOutcome
import com.garrorio.mobile.plugin.mg.mygoals.common.environment.HomeDocHeadersProvider
import com.garrorio.mobile.plugin.mg.mygoals.common.environment.TimeZoneProvider
import com.garrorio.mobile.plugin.mg.mygoals.common.environment.supportedLangParam
import com.garrorio.mobile.plugin.mg.mygoals.data.flexoptions.models.CookTodayOptionDto
import com.garrorio.mobile.plugin.mg.mygoals.data.flexoptions.models.FlexOptionsResponseDto
import com.garrorio.mobile.plugin.mg.mygoals.data.flexoptions.models.MyWeekOptionDto
import com.garrorio.mobile.plugin.mg.mygoals.data.flexoptions.models.toData
import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.model.PostSuggestionsAsFlexOptionsModel
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders

internal class FlexOptionsRepositoryImpl(
    private val apiLinksService: RequestClient,
    private val httpClient: RequestExecutor,
    private val homeDocHeadersProvider: HomeDocHeadersProvider,
    private val timeZoneProvider: TimeZoneProvider,
    private val localizationService: LocalizationService,
) : FlexOptionsRepository {
    /**
     * Built anew on each call, so a language change in the localization service applies to the
     * next request without recreating the repository.
     */
    private fun langParam(): Map<String, String> = mapOf(
        "lang" to supportedLangParam(localizationService),
    )

    /**
     * When the time-zone provider returns null, the GET goes out with no extra headers rather than
     * failing; the resolved URL exists only inside this callback.
     */
    override suspend fun getFlexOptions(): Outcome<FlexOptionsResponseDto> =
        apiLinksService.request(
            link = "mg:mg-flex-plan-flex-options-lang",
            pathParams = langParam(),
        ) { url ->
            httpClient.getOutcome(
                urlString = url,
                headers = timeZoneProvider.getTimeZoneHeader() ?: emptyMap(),
            )
        }

    /**
     * Same request shape as getFlexOptions, differing only in the link key that the link client
     * resolves.
     */
    override suspend fun getFlexSuggestions(): Outcome<FlexOptionsResponseDto> =
        apiLinksService.request(
            link = "mg:mg-flex-plan-suggestions-lang",
            pathParams = langParam(),
        ) { url ->
            httpClient.getOutcome(
                urlString = url,
                headers = timeZoneProvider.getTimeZoneHeader() ?: emptyMap(),
            )
        }

    /**
     * Map addition keeps both path entries since their keys differ, so for itemId "42" the params
     * are item_id=42 plus lang. In the header map the time-zone entries are added last, so any key
     * they share with Content-Type would take their value.
     */
    override suspend fun postCookTodayOption(
        itemId: String,
        option: CookTodayOptionDto,
    ): Outcome<Unit> =
        apiLinksService.request(
            link = "mg:mg-flex-plan-flex-options-cook-today-item-lang",
            pathParams = mapOf("item_id" to itemId) + langParam(),
        ) { url ->
            httpClient.postOutcome(
                urlString = url,
                payload = option,
                headers = mapOf(
                    HttpHeaders.ContentType to ContentType.Application.Json.toString(),
                ) + (timeZoneProvider.getTimeZoneHeader() ?: emptyMap()),
            )
        }

    /**
     * Posts a null payload, so the item to add travels only in the item_id path parameter.
     */
    override suspend fun postItemToFlexOptions(
        flexItemId: String,
    ): Outcome<Unit> =
        apiLinksService.request(
            link = "mg:mg-flex-plan-flex-options-item-lang",
            pathParams = mapOf("item_id" to flexItemId) + langParam(),
        ) { url ->
            httpClient.postOutcome(
                urlString = url,
                payload = null,
                headers = mapOf(
                    HttpHeaders.ContentType to ContentType.Application.Json.toString(),
                ) + (timeZoneProvider.getTimeZoneHeader() ?: emptyMap()),
            )
        }

    /**
     * Mirrors postCookTodayOption with a my-week link and payload type, including the same header
     * merge order.
     */
    override suspend fun postMyWeekOption(itemId: String, option: MyWeekOptionDto): Outcome<Unit> =
        apiLinksService.request(
            link = "mg:mg-flex-plan-flex-options-my-week-item-lang",
            pathParams = mapOf("item_id" to itemId) + langParam(),
        ) { url ->
            httpClient.postOutcome(
                urlString = url,
                payload = option,
                headers = mapOf(
                    HttpHeaders.ContentType to ContentType.Application.Json.toString(),
                ) + (timeZoneProvider.getTimeZoneHeader() ?: emptyMap()),
            )
        }

    /**
     * Uses the same link as getFlexOptions but as a POST, converting the domain model to its data
     * form with toData before it is sent.
     */
    override suspend fun postSuggestionsAsFlexOptions(postSuggestionModel: PostSuggestionsAsFlexOptionsModel): Outcome<Unit> =
        apiLinksService.request(
            link = "mg:mg-flex-plan-flex-options-lang",
            pathParams = langParam(),
        ) { url ->
            httpClient.postOutcome(
                urlString = url,
                payload = postSuggestionModel.toData(),
                headers = mapOf(
                    HttpHeaders.ContentType to ContentType.Application.Json.toString()
                ) + (timeZoneProvider.getTimeZoneHeader() ?: emptyMap()),
            )
        }

    /**
     * Unlike the other writes, this POST sends only the Content-Type header and no time-zone
     * header, with a null body and the item id carried in the path.
     */
    override suspend fun removeFlexOption(
        itemId: String,
    ): Outcome<Unit> =
        apiLinksService.request(
            link = "mg:mg-flex-plan-flex-options-removed-item-lang",
            pathParams = mapOf("item_id" to itemId) + langParam(),
        ) { url ->
            httpClient.postOutcome(
                urlString = url,
                payload = null,
                headers = mapOf(
                    HttpHeaders.ContentType to ContentType.Application.Json.toString(),
                ),
            )
        }
}
