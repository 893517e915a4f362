/*
 * Serializable login state holding an auth token status and whether tokens exist, under a fixed
 * serial name.
 */
package a_plugin

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
@SerialName("com.garrorio.mobile.core.internal.services.authentication.models.LoggedInStateDto")
data class LoggedInStateDto(
    public val status: AuthTokens,
    val hasTokens: Boolean,
)
