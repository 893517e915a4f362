package com.evromex.android.customerrecipes.data

import a_plugin.n56
import a_plugin.q56

import androidx.annotation.Keep

@Keep
@q56(generateAdapter = true)
public data class CustomerRecipesCollectionDto(
    @field:n56(name = "items") public val customerRecipes: List<CustomerRecipeResponseDto>,
)
