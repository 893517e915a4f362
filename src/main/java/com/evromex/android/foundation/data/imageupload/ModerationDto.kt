/*
 * Holds one moderation entry whose status string may be null or missing.
 */
package com.evromex.android.foundation.data.imageupload

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class ModerationDto(
  @Json(name = "status")
  val status: String?,
)
