/*
 * Holds personalization settings: a personalized flag that defaults to false, and cluster and
 * cohort strings that default to empty.
 */
package com.evromex.android.foundation.data.home.foundation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class PersonalizedSettingsDto(
    @Json(name = "personalized") val personalized: Boolean? = false,
    @Json(name = "cluster") val cluster: String? = "",
    @Json(name = "cohort") val cohort: String? = "",
)
