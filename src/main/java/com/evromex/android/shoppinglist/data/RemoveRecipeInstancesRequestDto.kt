package com.evromex.android.shoppinglist.data

import a_plugin.Json2
import a_plugin.JsonClass
import androidx.annotation.Keep

/**
 * On the wire the key is "recipeIDs", not the property name "ids".
 */
@JsonClass(generateAdapter = true)
@Keep
data class RemoveRecipeInstancesRequestDto(
    @field:Json2(name = "recipeIDs")
    val ids: List<String>,
)
