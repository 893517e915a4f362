package com.evromex.android.foundation.data.home.recipe

import a_plugin.n56
import a_plugin.q56

import androidx.annotation.Keep

import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsDto

/**
 * Each name string must match an entry in the adapter's options list; an absent key leaves its
 * link null.
 */
@Keep
@q56(generateAdapter = true)
data class RecipeHomeLinksDto(
    @n56(name = "self") val self: LinkDto?,
    @n56(name = "recipe:health-check") val recipeHealthCheck: LinkDto?,
    @n56(name = "recipe:details") val recipeDetails: LinkDto?,
    @n56(name = "recipe-variants") val recipeVariants: LinkDto?
) : ScsDto()
