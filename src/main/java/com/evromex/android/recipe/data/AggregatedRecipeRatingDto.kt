/*
 * Carries a rating average and count; both are non-null, so the generated adapter rejects a
 * missing or null field.
 */
package com.evromex.android.recipe.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
data class AggregatedRecipeRatingDto(
    @field:Json(name = "aggregatedRating") val aggregatedRating: Float,
    @field:Json(name = "numberOfRatings") val numberOfRatings: Int) {

}
