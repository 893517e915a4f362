/*
 * kotlinx-serializable payload holding a nullable session token.
 */
package a_plugin

import kotlinx.serialization.Serializable

@Serializable
public data class TokenRefreshFailedEventData(
    public val sessionToken: String?,
)
