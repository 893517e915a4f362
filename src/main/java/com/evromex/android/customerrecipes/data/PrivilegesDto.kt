/*
 * Wraps a required RecipePrivilegesDto, stored as recipePrivilegesDto but read from and written to
 * the JSON key recipe.
 */
package com.evromex.android.customerrecipes.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class PrivilegesDto(
        @Json(name = "recipe") val recipePrivilegesDto: RecipePrivilegesDto
)
