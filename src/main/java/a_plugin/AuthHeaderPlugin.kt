/*
 * Builds a Ktor client plugin that adds a bearer Authorization header only to requests whose host
 * equals the environment's host; other hosts get no token.
 */
package a_plugin

import io.ktor.client.plugins.api.ClientPlugin
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.http.HttpHeaders

internal class AuthHeaderPlugin(
    private val tokensLocalStore: TokenStorage,
    private val environmentService: EnvironmentService
) {

    private companion object

    val plugin: ClientPlugin<Unit> = createClientPlugin(AUTH_PLUGIN_NAME) {
        // The host is read again for each request, so an environment switch applies without
        // rebuilding the client.
        onRequest { request, _ ->
            if (request.url.host == environmentService.getHost()) {
                val authTokens = tokensLocalStore.getAuthTokensOrThrow()
                request.headers[HttpHeaders.Authorization] = "Bearer ${authTokens.accessToken}"
            }
        }
    }
}

private const val AUTH_PLUGIN_NAME = "AuthHeaderKtorPlugin"
