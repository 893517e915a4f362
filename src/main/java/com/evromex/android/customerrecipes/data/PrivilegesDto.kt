package com.evromex.android.customerrecipes.data

import a_plugin.Json2
import a_plugin.JsonClass
import androidx.annotation.Keep

/**
 * The Kotlin name differs from the JSON key "recipe", and the field is required.
 */
@Keep
@JsonClass(generateAdapter = true)
data class PrivilegesDto(
        @Json2(name = "recipe") val recipePrivilegesDto: RecipePrivilegesDto
)
