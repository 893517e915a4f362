/*
 * Request body with a single required recipeUrl string, serialized under the JSON key recipeUrl.
 */
package com.evromex.android.customerrecipes.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
data class CustomerRecipeImportRequestDto(
    @Json(name = "recipeUrl") val recipeUrl: String
)
