package com.evromex.android.foundation.data.served

import a_plugin.JsonModel
import androidx.annotation.Keep

@JsonModel(generateAdapter = true)
@Keep
data class EvromexServedTileDto(
  val title: String,
  val subtitle: String
)
