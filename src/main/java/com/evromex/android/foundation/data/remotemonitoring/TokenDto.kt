/*
 * Wraps one required token string, read from and written to the JSON field token.
 */
package com.evromex.android.foundation.data.remotemonitoring

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class TokenDto(
    @field:Json(name = "token") val token: String
)
