/*
 * JSON model of a required minimum and maximum recipe count, keyed minRecipes and maxRecipes.
 */
package com.evromex.android.customerrecipes.data

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ConditionsDto(
    @field:Json(name = "minRecipes") val minRecipes: Int,
    @field:Json(name = "maxRecipes") val maxRecipes: Int
)
