package com.evromex.android.shoppinglist.data

import a_plugin.Json2
import a_plugin.JsonClass
import androidx.annotation.Keep

/**
 * The Kotlin property recipeIds is serialised under "recipeIDs", with that exact capitalisation.
 */
@Keep
@JsonClass(generateAdapter = true)
data class AddRecipeRequestDto(
    @Json2(name = "recipeIDs")
    val recipeIds: List<String>
)
