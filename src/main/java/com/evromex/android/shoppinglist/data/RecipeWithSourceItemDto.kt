package com.evromex.android.shoppinglist.data

import a_plugin.Json2
import a_plugin.JsonClass
import androidx.annotation.Keep

/**
 * Both keys are required and must be non-null. The adapter throws when either is absent or null.
 */
@JsonClass(generateAdapter = true)
@Keep
public data class RecipeWithSourceItemDto(
    @Json2(name = "id")
    public val recipeId: String,
    @Json2(name = "source")
    public val recipeSource: String
)
