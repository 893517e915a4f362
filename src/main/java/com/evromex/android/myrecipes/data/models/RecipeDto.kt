package com.evromex.android.myrecipes.data.models

import a_plugin.Json2
import a_plugin.JsonClass
import androidx.annotation.Keep

/**
 * Every field is nullable, so a missing or null JSON key never fails parsing.
 */
@JsonClass(generateAdapter = true)
@Keep
data class RecipeDto(
  @Json2(name = "id")
  val id: String?,
  @Json2(name = "title")
  val title: String?,
  @Json2(name = "assets")
  val assets: AssetDto?,
  @Json2(name = "type")
  val type: String?,
  @Json2(name = "totalTime")
  val totalTime: String?
)
