package com.evromex.android.foundation.data.imageupload

import a_plugin.Json2
import a_plugin.JsonClass

import androidx.annotation.Keep

/**
 * Only moderation may be absent or null; the other three keys are required.
 */
@Keep
@JsonClass(generateAdapter = true)
data class CloudinaryResponseDto(
  @Json2(name = "secure_url")
  val secureUrl: String,
  @Json2(name = "public_id")
  val publicId: String,
  @Json2(name = "format")
  val format: String,
  @Json2(name = "moderation")
  val moderation: List<ModerationDto>?,

)
