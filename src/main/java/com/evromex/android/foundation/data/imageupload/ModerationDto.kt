package com.evromex.android.foundation.data.imageupload

import a_plugin.Json2
import a_plugin.JsonClass

import androidx.annotation.Keep

/**
 * Status is nullable, so a moderation entry without one still parses.
 */
@Keep
@JsonClass(generateAdapter = true)
data class ModerationDto(
  @Json2(name = "status")
  val status: String?,
)
