package com.evromex.android.foundation.data.home.profile

import a_plugin.Json2
import a_plugin.JsonClass

import androidx.annotation.Keep

/**
 * userName is required and is sent under the JSON key email.
 */
@Keep
@JsonClass(generateAdapter = true)
data class ResetPasswordRequestDto(
        @Json2(name = "email")
        val userName: String
)
