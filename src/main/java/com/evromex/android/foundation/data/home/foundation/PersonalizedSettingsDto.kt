package com.evromex.android.foundation.data.home.foundation

import a_plugin.Json2
import a_plugin.JsonModel
import androidx.annotation.Keep

/**
 * Defaults apply only when a key is absent. An explicit JSON null stays null.
 */
@Keep
@JsonModel(generateAdapter = true)
data class PersonalizedSettingsDto(
    @Json2(name = "personalized") val personalized: Boolean? = false,
    @Json2(name = "cluster") val cluster: String? = "",
    @Json2(name = "cohort") val cohort: String? = "",
)
