package com.evromex.android.foundation.data.ownership

import a_plugin.JsonClass
import a_plugin.Json2
import androidx.annotation.Keep

/**
 * Parsing fails if "id" is absent or null; unknown keys are ignored.
 */
@JsonClass(generateAdapter = true)
@Keep
data class OwnedRecipeIdDto(
    @Json2(name = "id")
    val id: String
)
