package com.evromex.android.foundation.data.home.auth

import a_plugin.Json2
import a_plugin.JsonClass

import androidx.annotation.Keep

/**
 * Keep protects it from shrinking; JSON key country_of_residence fills countryOfResidence.
 */
@Keep
@JsonClass(generateAdapter = true)
data class UserCustomFieldsDto(
    @Json2(name = "country_of_residence")
    val countryOfResidence: String?,
)
