package com.evromex.android.foundation.data.home.auth

import a_plugin.Json2
import a_plugin.JsonClass
import androidx.annotation.Keep

/**
 * Only idToken may be missing or null; any other absent field fails parsing.
 */
@Keep
@JsonClass(generateAdapter = true)
data class AuthResponseDto(
    @Json2(name = "access_token") val accessToken: String,
    @Json2(name = "refresh_token") val refreshToken: String,
    @Json2(name = "token_type") val tokenType: String,
    @Json2(name = "id_token") val idToken: String?,
    @Json2(name = "expires_in") val expiresIn: Int,
)
