/*
 * Carries one nullable LinkDto under the JSON key recipe-notes:recipe-note, kept through shrinking
 * and extending ScsDto.
 */
package com.evromex.android.foundation.data.home.recipenotes

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsDto

@Keep
@JsonClass(generateAdapter = true)
data class RecipeNotesHomeLinksDto(
    @Json(name = "recipe-notes:recipe-note") val recipeNote: LinkDto?,
) : ScsDto()
