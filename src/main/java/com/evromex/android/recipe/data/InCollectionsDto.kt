package com.evromex.android.recipe.data

import a_plugin.Json2
import a_plugin.JsonClass

import androidx.annotation.Keep

/**
 * Every property is nullable, so a missing or null JSON key never fails parsing; it just stays
 * null.
 */
@Keep
@JsonClass(generateAdapter = true)
data class InCollectionsDto(
    @Json2(name = "id")
    val id: String?,
    @Json2(name = "title")
    val title: String?,
    @Json2(name = "recipesCount")
    val recipesCount: RecipesCountDto?,
    @Json2(name = "market")
    val market: String?,
    @Json2(name = "descriptiveAssets")
    val descriptiveAssets: List<DescriptiveAssetsInColDto>?,
)
