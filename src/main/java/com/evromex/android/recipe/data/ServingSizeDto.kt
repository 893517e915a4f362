/*
 * Holds one serving size read from JSON: a required quantity plus optional unit notation and
 * comment text.
 */
package com.evromex.android.recipe.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class ServingSizeDto(
  @Json(name = "quantity")
  val quantity: QuantityDto,
  @Json(name = "unitNotation")
  val unitNotation: String?,
  @Json(name = "comment")
  val comment: String?
)
