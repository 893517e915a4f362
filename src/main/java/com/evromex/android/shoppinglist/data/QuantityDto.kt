/*
 * Holds a quantity read from JSON as optional to, from and value numbers, each of which may be
 * null.
 */
package com.evromex.android.shoppinglist.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
public data class QuantityDto(
  @field:Json(name = "to")
  val to: Double?,
  @field:Json(name = "from")
  val from: Double?,
  @field:Json(name = "value")
  val value: Double?
)
