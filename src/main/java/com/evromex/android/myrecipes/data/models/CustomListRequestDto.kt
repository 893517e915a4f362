package com.evromex.android.myrecipes.data.models

import a_plugin.Json2
import a_plugin.JsonClass
import androidx.annotation.Keep

/**
 * The JSON key is "customlistId" with a lowercase l; every field defaults to null.
 */
@Keep
@JsonClass(generateAdapter = true)
data class CustomListRequestDto(
  @field:Json2(name = "title") val title: String? = null,
  @field:Json2(name = "customlistId") val customListId: String? = null,
  @field:Json2(name = "recipeIds") val recipeIds: List<String>? = null
)
