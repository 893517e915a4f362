/*
 * Sends a refresh-token grant through the repository client's refresh handler: the grant fields
 * become the body, the client secret goes in the Authorization header, and current-environment
 * cookies join the headers.
 */
package a_plugin

import io.ktor.http.HttpHeaders

/**
 * Suspend lambda of [OpenIdConnectRepository] that sends a refresh-token grant
 * through the repository's client and returns the client's result.
 */
internal class TokenRefreshLambda(
    private val `this$0`: OpenIdConnectRepository,
    private val `$grantType`: String,
    private val `$refreshToken`: String,
    private val `$clientId`: String,
    private val `$clientSecret`: String,
) {

    suspend operator fun invoke(method: String): Any? {
        val client = `this$0`.client
        val refreshHandler = client.refreshHandler

        val requestBody = mapOf(
            "grant_type" to `$grantType`,
            "refresh_token" to `$refreshToken`,
            "client_id" to `$clientId`
        )

        val headers = mapOf(HttpHeaders.Authorization to `$clientSecret`)
        // Read on each call, so the cookies match the environment that is current when the lambda
        // runs.
        val environment = `this$0`.currentEnvironment()
        val cookies = `this$0`.buildCookies(environment)

        // Both retry flags are false and no URL is set here; TokenResponseMapper maps the
        // response.
        val request = ProcessRequestLambda(
            client = client,
            isRetry = false,
            responseMapper = TokenResponseMapper.INSTANCE,
            requestUrl = null,
            method = method,
            retryOnExhausted = false,
            body = requestBody,
            headers = headers + cookies
        )

        return (refreshHandler as TokenRefresher).runWithAutoRefresh(false, false, request)
    }
}
