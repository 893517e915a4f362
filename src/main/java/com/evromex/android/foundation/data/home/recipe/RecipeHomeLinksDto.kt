package com.evromex.android.foundation.data.home.recipe

import a_plugin.Json
import a_plugin.JsonClass

import androidx.annotation.Keep

import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsDto

/**
 * Each name string must match an entry in the adapter's options list; an absent key leaves its
 * link null.
 */
@Keep
@JsonClass(generateAdapter = true)
data class RecipeHomeLinksDto(
    @Json(name = "self") val self: LinkDto?,
    @Json(name = "recipe:health-check") val recipeHealthCheck: LinkDto?,
    @Json(name = "recipe:details") val recipeDetails: LinkDto?,
    @Json(name = "recipe-variants") val recipeVariants: LinkDto?
) : ScsDto()
