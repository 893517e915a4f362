/*
 * Serializable snapshot of the token state; expiresAt and sessionToken may be null.
 */
package a_plugin

import kotlinx.serialization.Serializable

@Serializable
data class TokensStateData(
    val accessToken: String,
    val refreshToken: String,
    val expiresAt: Long?,
    val sessionToken: String?,
    val loginType: String,
) {
    companion object {
        @JvmField
        val resourceOwner: TokensStateData = TokensStateData("", "", null, null, "RESOURCE_OWNER")
    }
}
