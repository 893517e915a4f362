package com.evromex.android.foundation.data.home.reciperating

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsDto

/**
 * Kept through shrinking. Json maps namespaced keys such as rating:user-rating-recipe onto these
 * properties.
 */
@Keep
@JsonClass(generateAdapter = true)
data class RecipeRatingHomeLinksDto(
    @Json(name = "self") val self: LinkDto?,
    @Json(name = "rating:user-rating-recipe") val userRatings: LinkDto?,
    @Json(name = "rating:aggregated-rating-recipe") val aggregatedRecipeRatings: LinkDto?,
) : ScsDto()
