/*
 * Holds the possibly null message of an error response read from JSON.
 */
package com.evromex.android.foundation.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
class ApiResponseError(
  @field:Json(name = "message") val message: String?
)
