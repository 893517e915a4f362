/*
 * Declares three HTTP calls for OpenID token handling: exchanging an authorization code together
 * with a code verifier, refreshing a token, and fetching the discovery document. Each call takes
 * its full URL as an argument rather than using a fixed path.
 */
package a_plugin

import com.evromex.android.foundation.data.home.auth.AuthResponseDto
import com.evromex.android.foundation.data.home.auth.OpenIdDiscoveryDocumentDto

interface AuthApi {

    /**
     * Both token calls send the same fixed Cookie header string. The refresh call also sends
     * client_id as a keyed value, while the code exchange does not.
     */
    @uh5("Cookie: vrkPreAccessGranted=true")
    @x25
    @y19
    fun exchangeCode(
        @lh5("Authorization") authorizationHeader: String,
        @did url: String,
        @ni4("code") code: String,
        @ni4("grant_type") grantType: String,
        @ni4("redirect_uri") redirectUri: String,
        @ni4("code_verifier") codeVerifier: String,
    ): cub<fua<AuthResponseDto>>

    @uh5("Cookie: vrkPreAccessGranted=true")
    @x25
    @y19
    fun refreshToken(
        @did url: String,
        @ni4("grant_type") grantType: String,
        @ni4("refresh_token") refreshToken: String,
        @ni4("client_id") clientId: String,
        @lh5("Authorization") authorizationHeader: String,
    ): cub<fua<AuthResponseDto>>

    /**
     * The discovery document comes back wrapped only in cub, without the extra fua layer the token
     * calls use.
     */
    @m85
    fun fetchDiscoveryDocument(@did url: String): cub<OpenIdDiscoveryDocumentDto>
}
