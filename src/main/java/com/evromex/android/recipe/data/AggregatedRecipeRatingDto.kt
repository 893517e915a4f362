package com.evromex.android.recipe.data

import a_plugin.Json2
import a_plugin.JsonClass

import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
data class AggregatedRecipeRatingDto(
    @field:Json2(name = "aggregatedRating") val aggregatedRating: Float,
    @field:Json2(name = "numberOfRatings") val numberOfRatings: Int) {

}
