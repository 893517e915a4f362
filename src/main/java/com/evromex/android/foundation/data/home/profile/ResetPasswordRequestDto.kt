/*
 * Request body with one required string, the user name, written under the JSON key "email".
 */
package com.evromex.android.foundation.data.home.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class ResetPasswordRequestDto(
        @Json(name = "email")
        val userName: String
)
