/*
 * Holds one customer recipe as read from or written to JSON, with a required id, creation date and
 * content and an optional work status.
 */
package com.evromex.android.customerrecipes.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

import java.util.Date

@Keep
@JsonClass(generateAdapter = true)
public data class CustomerRecipeResponseDto(
    @field:Json(name = "recipeId") public val recipeId: String,
    @field:Json(name = "createdAt") public val createdAt: Date,
    @field:Json(name = "recipeContent") public val recipeContent: CustomerRecipeContentDto,
    @field:Json(name = "workStatus") public val workStatus: String?,
)
