package com.evromex.android.foundation.data

import a_plugin.Json
import a_plugin.JsonClass
import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
class ApiResponseError(
  @field:Json(name = "message") val message: String?
)
