/*
 * Holds one tile's title and subtitle, read from and written to JSON through Moshi.
 */
package com.evromex.android.foundation.data.served

import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
data class EvromexServedTileDto(
  val title: String,
  val subtitle: String
)
