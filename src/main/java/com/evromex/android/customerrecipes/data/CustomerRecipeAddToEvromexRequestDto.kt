/*
 * JSON request body carrying a recipe URL and a partner ID, both required non-null strings.
 */
package com.evromex.android.customerrecipes.data

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CustomerRecipeAddToEvromexRequestDto(
    @field:Json(name = "recipeUrl") val recipeUrl: String,
    @field:Json(name = "partnerId") val partnerId: String
)
