/*
 * Wraps the list of customer recipes that arrives under the JSON key "items".
 */
package com.evromex.android.customerrecipes.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
public data class CustomerRecipesCollectionDto(
    @field:Json(name = "items") public val customerRecipes: List<CustomerRecipeResponseDto>,
)
