/*
 * Builds HTTP Basic credentials, picks Cookie headers for non-production environments by platform,
 * and turns an auth flow type into tokens. Recommendation builds its payload locally from the
 * current environment. OpenIdConnect resolves a link key, fetches the discovery JSON through
 * client, then passes the payload to payloadToTokens. Each step returns Result, so the first
 * failure skips the rest.
 */
package a_plugin

import io.ktor.http.HttpHeaders
import kotlin.io.encoding.Base64

internal open class AuthConfig(
    private val client: RequestExecutor,
    private val base64: Base64,
    private val platform: ClientPlatform,
    private val apiLinksResolver: ApiLinksResolver,
    private val environmentRepository: EnvironmentRepository,
) {
    fun basicAuthHeader(clientId: String, clientSecret: String): String {
        // For clientId "a" and clientSecret "b", the bytes of "a:b" encode to "YTpi", giving
        // "Basic YTpi".
        val raw = "$clientId:$clientSecret".encodeToByteArray()
        return "Basic " + base64.encode(raw)
    }

    /**
     * Prod gets no cookies; every other environment gets one Cookie entry whose value depends only
     * on platform.
     */
    fun buildCookies(environment: ServerConfig): Map<String, String> = when (environment) {
        is ServerConfig.Prod -> emptyMap()
        else -> when (platform) {
            NwotPlatform -> mapOf(
                HttpHeaders.Cookie to "nwotcookie2018=nwot.access.granted;vrkPreAccessGranted=true",
            )
            VrkPlatform -> mapOf(HttpHeaders.Cookie to "vrkPreAccessGranted=true")
        }
    }



    fun currentEnvironment(): ServerConfig = environmentRepository.state.value

    // Resolves the API link for linkKey and hands it to load.
    suspend fun <T> loadDocument(linkKey: String, load: suspend (String) -> Result<T>): Result<T> = apiLinksResolver.returnLink(linkKey)
        .mapErrorM { error -> ApiLinkError.Failed(RuntimeException(error)).toFailure{} }
        .bindResult { link ->
            load(link)
        }

    companion object {
        /**
         * Declared as an extension in the companion so it can read the private client; callers
         * need an AuthConfig receiver.
         */
        suspend fun AuthConfig.resolveDiscovery(
            clientId: String,
            clientSecret: String,
            flowType: AuthFlowType,
        ): Result<AuthTokens>  = when (flowType) {
            AuthFlowType.Recommendation -> Result.catching { RecommendationAuthPayload(flowType, currentEnvironment()) }
                .bindResult { payload ->
                    payloadToTokens(payload, clientId, clientSecret)
                }
            AuthFlowType.OpenIdConnect -> loadDocument("auth:open-id-connect-discovery") { link ->
                client.getJson<OpenIdConnectPayload>(url = link)
            }.bindResult { payload ->
                payloadToTokens(payload, flowType, clientId, clientSecret)
            }
        }
    }

}
