package com.evromex.android.foundation.data.home.recipenotes

import a_plugin.Json2
import a_plugin.JsonClass

import androidx.annotation.Keep

import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsDto

/**
 * Kept through shrinking. Every link is nullable, so a missing key gives null.
 */
@Keep
@JsonClass(generateAdapter = true)
data class RecipeNotesHomeLinksDto(
    @Json2(name = "recipe-notes:recipe-note") val recipeNote: LinkDto?,
) : ScsDto()
