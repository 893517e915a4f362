package com.evromex.android.foundation.data.home.reciperating

import a_plugin.Json2
import a_plugin.JsonClass

import androidx.annotation.Keep

import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsDto

/**
 * Kept through shrinking. Json2 maps namespaced keys such as rating:user-rating-recipe onto these
 * properties.
 */
@Keep
@JsonClass(generateAdapter = true)
data class RecipeRatingHomeLinksDto(
    @Json2(name = "self") val self: LinkDto?,
    @Json2(name = "rating:user-rating-recipe") val userRatings: LinkDto?,
    @Json2(name = "rating:aggregated-rating-recipe") val aggregatedRecipeRatings: LinkDto?,
) : ScsDto()
