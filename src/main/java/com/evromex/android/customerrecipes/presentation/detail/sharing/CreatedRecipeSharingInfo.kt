package com.evromex.android.customerrecipes.presentation.detail.sharing

import a_plugin.Json2
import a_plugin.JsonClass
import com.evromex.android.customerrecipes.data.CustomerRecipeContentDto
import androidx.annotation.Keep

/**
 * All three fields are required and non-null; parsing fails if any is missing.
 */
@JsonClass(generateAdapter = true)
@Keep
data class CreatedRecipeSharingInfo(
	@Json2(name = "recipeId") val recipeId: String,
	@Json2(name = "workStatus") val workStatus: String,
	@Json2(name = "recipeContent") val recipeContent: CustomerRecipeContentDto
)
