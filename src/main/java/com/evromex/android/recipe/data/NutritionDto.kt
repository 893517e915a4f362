package com.evromex.android.recipe.data

import a_plugin.Json2
import a_plugin.JsonClass

import androidx.annotation.Keep

/**
 * All three keys are required; the JSON key is lowercase unittype, while the property is unitType.
 */
@Keep
@JsonClass(generateAdapter = true)
data class NutritionDto(
    @Json2(name = "number")
    val number: Float,
    @Json2(name = "type")
    val type: String,
    @Json2(name = "unittype")
    val unitType: String
)
