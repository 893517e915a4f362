/*
 * Holds one nutrition figure: a Float amount plus type and unit strings, with the unit read from
 * the lowercase key "unittype". All three are required.
 */
package com.evromex.android.recipe.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class NutritionDto(
    @Json(name = "number")
    val number: Float,
    @Json(name = "type")
    val type: String,
    @Json(name = "unittype")
    val unitType: String
)
