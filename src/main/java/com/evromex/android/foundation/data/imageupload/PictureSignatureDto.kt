package com.evromex.android.foundation.data.imageupload

import a_plugin.Json2
import a_plugin.JsonClass

import androidx.annotation.Keep

/**
 * Timestamp and source are required; publicId may be missing or null.
 */
@Keep
@JsonClass(generateAdapter = true)
data class PictureSignatureDto(
  @Json2(name = "timestamp")
  val timestamp: Long,
  @Json2(name = "source")
  val source: String,
  @Json2(name = "public_id")
  val publicId: String?,
)
