/*
 * One image entry from JSON; its single required string is read from key square.
 */
package com.evromex.android.foundation.data.recommender

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class ImageDto(
  @field:Json(name = "square") val square: String,
)
