package a_plugin

import io.ktor.client.HttpClient

/**
 * Holds the two HTTP clients the core helpers send requests with: the authorized one carries the
 * user's token, the other sends requests without it. The refresh handler renews expired tokens.
 */
class RequestExecutor(
    private val authorizedClient: HttpClient,
    private val nonAuthorizedClient: HttpClient,
    val refreshHandler: RefreshHandler,
) {
    fun getClient(isAuthorized: Boolean): HttpClient =
        if (isAuthorized) authorizedClient else nonAuthorizedClient
}
