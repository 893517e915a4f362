/*
 * Resolves a home-document link into a HAL document by sending a GET through the shared API
 * client. _fetchLinkByKey picks the link entry whose key is "tmde2:" plus the path's sub home doc
 * key and hands its href to _executeLink. _executeLink builds the request headers, runs the
 * request with the requested auth and token-refresh flags, and converts the response with the
 * shared Json instance.
 */
package a_plugin

import com.garrorio.mobile.core.interfaces.data.outcome.map
import io.ktor.http.HttpHeaders
import kotlinx.serialization.json.Json

open class ApiLinkResolver(
    private val coreHttpClient: ApiClient,
    internal val environmentRepository: EnvironmentRepository,
    internal val localizationRepository: LocalizationRepository,
    private val json: Json
) {
    suspend fun _executeLink(link: String, additionalHeaders: Map<String, String>, withAuth: Boolean, autoRefreshToken: Boolean, apiPath: ApiPath)
    : Outcome<HalDocument, ApiError>? {
        val cookies = buildMap<String, String> {
            put("Accept", "application/vnd.examplevendor.tmde2.rhd.mobile.hal+json, application/hal+json")

            // Only non-production environments get the pre-access cookie.
            if (environmentRepository.environment.value !is ServerConfig.Prod) {
                put(HttpHeaders.Cookie, "nwotcookie2018=nwot.access.granted;vrkPreAccessGranted=true")
            }
        }

        // Map.plus lets the right-hand map win, so a caller-supplied Accept or Cookie header
        // replaces the default with the same key.
        val headers = cookies.plus(
            additionalHeaders
        )

        // The link is passed as the placeholder argument that apiPath uses to form the endpoint
        // URL.
        return coreHttpClient.runWithAutoRefresh(autoRefreshToken, withAuth) {
            get(
                apiUrlProvider = apiPath,
                endPointPlaceholdersArgs = link,
                headers = headers
            )
        }.map { remoteApiLinkDocument -> remoteApiLinkDocument.toHalDocument(json) }
    }

    companion object {
        @JvmStatic
        suspend fun ApiLinkResolver._fetchLinkByKey(
            apiPath: ApiPath,
            links: List<RemoteHomeDocLinkEntry>,
            additionalHeaders: Map<String, String>,
            withAuth: Boolean,
            autoRefreshToken: Boolean
        ): Outcome<HalDocument, ApiError> {

            // The exception is thrown when no entry has the key, when the matching entry's target
            // is null, or when _executeLink returns null.
            return links.find { it.key == "tmde2:${apiPath.subHomeDocKey}" }
                ?.target
                ?.let { target -> _executeLink(target.href, additionalHeaders, withAuth, autoRefreshToken, apiPath) }
                ?: throw IllegalArgumentException("API Link Key \"${apiPath.subHomeDocKey}\" not found in main home doc links")

        }
    }
}
