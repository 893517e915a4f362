/*
 * Sends a profile to the server and returns the server's decoded reply as an Outcome. The link
 * client resolves the profile link and passes its href to a lambda, which builds the headers and
 * hands the POST to the HTTP executor.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.profile.repository

import a_plugin.RequestClient
import a_plugin.Outcome
import a_plugin.RequestExecutor
import com.garrorio.mobile.core.interfaces.data.http.outcome.postOutcome

import com.garrorio.mobile.plugin.mg.mygoals.common.environment.HomeDocHeadersProvider
import com.garrorio.mobile.plugin.mg.mygoals.common.environment.TimeZoneProvider
import com.garrorio.mobile.plugin.mg.mygoals.data.profile.models.PostProfileDto
import com.garrorio.mobile.plugin.mg.mygoals.data.profile.models.ProfileDto

import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders

class ProfileRepositoryImpl(
    private val apiLinksService: RequestClient,
    private val httpClient: RequestExecutor,
    private val homeDocHeadersProvider: HomeDocHeadersProvider,
    private val timeZoneProvider: TimeZoneProvider
) : ProfileRepository {

    /**
     * The result is whatever apiLinksService.request returns after it runs the lambda with the
     * href it resolved for the profile link.
     */
    override suspend fun postProfile(profileDto: PostProfileDto): Outcome<ProfileDto> {
        // Resolves the profile link, then posts the profile as JSON with the optional time zone header.
        return apiLinksService.request("mg:mg-profile") { href ->
            val timeZoneHeader = timeZoneProvider.getTimeZoneHeader() ?: emptyMap()
            // The headers are joined with Map plus, so a key in the time zone map would override
            // Content-Type; a null provider result sends Content-Type alone.
            httpClient.postOutcome<ProfileDto>(
                urlString = href,
                payload = profileDto,
                headers = mapOf(HttpHeaders.ContentType to ContentType.Application.Json.toString()) +
                    timeZoneHeader
            )
        }
    }
}
