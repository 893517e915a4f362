/*
 * Holds the required list of SegmentDto values read from the JSON key segments.
 */
package com.evromex.android.foundation.data.home.foryou

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
public data class PersyDto(
  @field:Json(name = "segments")
  val segments: List<SegmentDto>
)
