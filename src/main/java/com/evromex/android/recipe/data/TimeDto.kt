package com.evromex.android.recipe.data

import a_plugin.Json2
import a_plugin.JsonClass
import androidx.annotation.Keep

/**
 * All three fields are required and non-null, including comment.
 */
@Keep
@JsonClass(generateAdapter = true)
data class TimeDto(
  @Json2(name = "type")
  val type: String,
  @Json2(name = "quantity")
  val quantity: QuantityDto,
  @Json2(name = "comment")
  val comment: String
)
