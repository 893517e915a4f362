package com.evromex.android.shoppinglist.data

import a_plugin.Json2
import a_plugin.JsonClass
import androidx.annotation.Keep

/**
 * All three fields are nullable without defaults, so absent keys read as null.
 */
@JsonClass(generateAdapter = true)
@Keep
public data class QuantityDto(
  @field:Json2(name = "to")
  val to: Double?,
  @field:Json2(name = "from")
  val from: Double?,
  @field:Json2(name = "value")
  val value: Double?
)
