package com.evromex.android.recipe.data

import a_plugin.Json2
import a_plugin.JsonClass
import androidx.annotation.Keep

/**
 * Kept from shrinking; both "text" and "type" must be present and non-null.
 */
@Keep
@JsonClass(generateAdapter = true)
data class DeviceAgnosticPreparationTextDto(
    @Json2(name = "text")
    val text: String,
    @Json2(name = "type")
    val type: String
)
