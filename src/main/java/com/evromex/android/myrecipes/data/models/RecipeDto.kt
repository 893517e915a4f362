/*
 * Moshi-serialized recipe record whose five fields are all nullable, so any missing or null JSON
 * key still yields an instance.
 */
package com.evromex.android.myrecipes.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
data class RecipeDto(
  @Json(name = "id")
  val id: String?,
  @Json(name = "title")
  val title: String?,
  @Json(name = "assets")
  val assets: AssetDto?,
  @Json(name = "type")
  val type: String?,
  @Json(name = "totalTime")
  val totalTime: String?
)
