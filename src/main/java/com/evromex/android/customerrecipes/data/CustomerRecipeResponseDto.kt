package com.evromex.android.customerrecipes.data

import a_plugin.n56
import a_plugin.q56

import androidx.annotation.Keep

import java.util.Date

@Keep
@q56(generateAdapter = true)
public data class CustomerRecipeResponseDto(
    @field:n56(name = "recipeId") public val recipeId: String,
    @field:n56(name = "createdAt") public val createdAt: Date,
    @field:n56(name = "recipeContent") public val recipeContent: CustomerRecipeContentDto,
    @field:n56(name = "workStatus") public val workStatus: String?,
)
