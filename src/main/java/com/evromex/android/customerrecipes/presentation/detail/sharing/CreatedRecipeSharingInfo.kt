/*
 * Holds a recipe's id, work status and content as read from JSON. The three keys match the
 * property names, and none of them may be null.
 */
package com.evromex.android.customerrecipes.presentation.detail.sharing

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.evromex.android.customerrecipes.data.CustomerRecipeContentDto
import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
data class CreatedRecipeSharingInfo(
	@Json(name = "recipeId") val recipeId: String,
	@Json(name = "workStatus") val workStatus: String,
	@Json(name = "recipeContent") val recipeContent: CustomerRecipeContentDto
)
