/*
 * Models a JSON object with a required Long timestamp and source string, plus an optional
 * public_id.
 */
package com.evromex.android.foundation.data.imageupload

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class PictureSignatureDto(
  @Json(name = "timestamp")
  val timestamp: Long,
  @Json(name = "source")
  val source: String,
  @Json(name = "public_id")
  val publicId: String?,
)
