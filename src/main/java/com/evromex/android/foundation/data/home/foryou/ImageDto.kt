package com.evromex.android.foundation.data.home.foryou

import a_plugin.Json
import a_plugin.JsonClass

import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
public data class ImageDto(
  @field:Json(name = "square")
  val square: String
)
