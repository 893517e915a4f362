package com.evromex.android.recipe.data

import a_plugin.Json2
import a_plugin.JsonClass
import androidx.annotation.Keep

/**
 * Kept from shrinking so its generated adapter can build it; "landscape" is required and must not
 * be null.
 */
@Keep
@JsonClass(generateAdapter = true)
data class DescriptiveAssetsDto(
    @Json2(name = "landscape")
    val landscape: String
)
