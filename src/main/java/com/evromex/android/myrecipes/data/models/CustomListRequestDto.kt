/*
 * Request body for custom list calls; every field defaults to null, and customListId uses the JSON
 * key "customlistId".
 */
package com.evromex.android.myrecipes.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class CustomListRequestDto(
  @field:Json(name = "title") val title: String? = null,
  @field:Json(name = "customlistId") val customListId: String? = null,
  @field:Json(name = "recipeIds") val recipeIds: List<String>? = null
)
