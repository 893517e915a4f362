/*
 * Holds one cluster name and its list of cohort strings, both required, from the JSON keys cluster
 * and cohorts.
 */
package com.evromex.android.foundation.data.home.foryou

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
public data class SegmentDto(
  @field:Json(name = "cluster")
  val cluster: String,
  @field:Json(name = "cohorts")
  val cohorts: List<String>
)
