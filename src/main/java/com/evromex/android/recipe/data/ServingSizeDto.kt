package com.evromex.android.recipe.data

import a_plugin.Json2
import a_plugin.JsonClass
import androidx.annotation.Keep

/**
 * Only quantity is required; unitNotation and comment may be null or absent.
 */
@Keep
@JsonClass(generateAdapter = true)
data class ServingSizeDto(
  @Json2(name = "quantity")
  val quantity: QuantityDto,
  @Json2(name = "unitNotation")
  val unitNotation: String?,
  @Json2(name = "comment")
  val comment: String?
)
