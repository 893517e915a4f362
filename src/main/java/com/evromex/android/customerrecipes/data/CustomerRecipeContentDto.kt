/*
 * Holds a recipe's content: a required name, read from the JSON key name, plus an optional asset
 * list and an optional total time.
 */
package com.evromex.android.customerrecipes.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
data class CustomerRecipeContentDto(
    @Json(name = "name") val recipeName: String,
    @Json(name = "descriptiveAssets") val descriptiveAssets: List<DescriptiveAssetsDto>?,
    @Json(name = "totalTime") val totalTime: String?,
)
