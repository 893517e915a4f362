/*
 * Holds one required string from the JSON key square, converted by ImageDtoJsonAdapter.
 */
package com.evromex.android.foundation.data.home.foryou

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
public data class ImageDto(
  @field:Json(name = "square")
  val square: String
)
