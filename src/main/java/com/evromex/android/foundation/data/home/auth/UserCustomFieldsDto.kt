/*
 * Holds a user's optional country of residence, read from the "country_of_residence" JSON key.
 */
package com.evromex.android.foundation.data.home.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class UserCustomFieldsDto(
    @Json(name = "country_of_residence")
    val countryOfResidence: String?,
)
