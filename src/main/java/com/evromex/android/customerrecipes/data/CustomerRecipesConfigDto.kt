/*
 * Carries customer recipe configuration read from JSON: two required integer limits and a list of
 * privilege settings, all declared non-null.
 */
package com.evromex.android.customerrecipes.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
public data class CustomerRecipesConfigDto(
    @field:Json(name = "recipeLimit") public val recipeLimit: Int,
    @field:Json(name = "recipeLimitThreshold") public val recipeLimitThreshold: Int,
    @field:Json(name = "privilegesConfig") public val privilegesConfig: List<CustomerRecipesPrivilegesConfigDto>,
)
