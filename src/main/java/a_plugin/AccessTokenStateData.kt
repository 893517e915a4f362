/*
 * Serializable data class holding one access token string.
 */
package a_plugin

import kotlinx.serialization.Serializable

@Serializable
public data class AccessTokenStateData(
    public val accessToken: String,
) {
    public companion object
}
