package a_plugin

import com.garrorio.mobile.core.internal.services.authentication.tokens.repository.TokensRepositoryError
import io.ktor.client.call.body
import io.ktor.client.request.forms.submitForm
import io.ktor.client.statement.bodyAsText
import io.ktor.http.Parameters
import io.ktor.http.isSuccess
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The core token service's token endpoint (written from its caller, [AuthRequestContext]): each
 * grant is a form posted, without the user's token, to `/token` of the environment's server. An
 * error answer is a [TokensRepositoryError.NetworkError] with its status and body.
 */
internal class OpenIdConnectRepository(
    private val executor: RequestExecutor,
    private val environment: EnvironmentStateStore,
) {
    suspend fun requestToken(profileId: String, passwordMD5: String): Outcome<TokensResponse> =
        grant("grant_type" to "password", "username" to profileId, "password" to passwordMD5)

    suspend fun requestCodeGrantToken(profileId: String, type: String, passwordMD5: String): Outcome<TokensResponse> =
        grant("grant_type" to type, "username" to profileId, "password" to passwordMD5)

    suspend fun requestRefreshToken(refreshToken: String, logoutWhenReused: Boolean): Outcome<TokensResponse> =
        grant("grant_type" to "refresh_token", "refresh_token" to refreshToken)

    private suspend fun grant(vararg fields: Pair<String, String>): Outcome<TokensResponse> = Outcome.safeOutcome {
        val response = executor.getClient(false).submitForm(
            url = "${environment.state.value.baseUrl}/token",
            formParameters = Parameters.build { fields.forEach { (key, value) -> append(key, value) } },
        )
        if (response.status.isSuccess()) {
            Outcome.Success(response.body<TokensResponse>())
        } else {
            Outcome.Failure.MappedFailure(
                TokensRepositoryError.NetworkError(TokensRepositoryError.Response(response.status.value, response.bodyAsText()))
            )
        }
    }
}

/** The token endpoint's answer (a login's gives the new session's refresh token; a refresh keeps the session's, which the refresh grant reuses). */
@Serializable
internal data class TokensResponse(
    @SerialName("access_token") val accessToken: String,
    @SerialName("id_token") val idToken: String = "",
    @SerialName("expires_in") val expiresInSeconds: Long,
    @SerialName("refresh_token") val refreshToken: String? = null,
)
