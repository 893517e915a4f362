package com.evromex.android.customerrecipes.data

import a_plugin.n56
import a_plugin.q56

import androidx.annotation.Keep

@Keep
@q56(generateAdapter = true)
public data class CustomerRecipesConfigDto(
    @field:n56(name = "recipeLimit") public val recipeLimit: Int,
    @field:n56(name = "recipeLimitThreshold") public val recipeLimitThreshold: Int,
    @field:n56(name = "privilegesConfig") public val privilegesConfig: List<CustomerRecipesPrivilegesConfigDto>,
)
