/*
 * Models a token endpoint response in which only id_token may be null or absent.
 * AuthResponseDtoJsonAdapter rejects input that lacks any other field.
 */
package com.evromex.android.foundation.data.home.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class AuthResponseDto(
    @Json(name = "access_token") val accessToken: String,
    @Json(name = "refresh_token") val refreshToken: String,
    @Json(name = "token_type") val tokenType: String,
    @Json(name = "id_token") val idToken: String?,
    @Json(name = "expires_in") val expiresIn: Int,
)
