/*
 * Holds one collection entry parsed from JSON with Moshi. Every field is nullable, so a missing or
 * null key gives null rather than an error.
 */
package com.evromex.android.recipe.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class InCollectionsDto(
    @Json(name = "id")
    val id: String?,
    @Json(name = "title")
    val title: String?,
    @Json(name = "recipesCount")
    val recipesCount: RecipesCountDto?,
    @Json(name = "market")
    val market: String?,
    @Json(name = "descriptiveAssets")
    val descriptiveAssets: List<DescriptiveAssetsInColDto>?,
)
