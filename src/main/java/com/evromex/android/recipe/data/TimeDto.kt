/*
 * Holds a time entry with a type label, a quantity and a comment, all three required and non-null.
 */
package com.evromex.android.recipe.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class TimeDto(
  @Json(name = "type")
  val type: String,
  @Json(name = "quantity")
  val quantity: QuantityDto,
  @Json(name = "comment")
  val comment: String
)
