/*
 * Maps an upload response object to three required strings and an optional moderation list; the
 * adapter fails parsing when any required string is missing.
 */
package com.evromex.android.foundation.data.imageupload

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class CloudinaryResponseDto(
  @Json(name = "secure_url")
  val secureUrl: String,
  @Json(name = "public_id")
  val publicId: String,
  @Json(name = "format")
  val format: String,
  @Json(name = "moderation")
  val moderation: List<ModerationDto>?,

)
