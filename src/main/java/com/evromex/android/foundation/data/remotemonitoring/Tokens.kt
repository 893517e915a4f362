package com.evromex.android.foundation.data.remotemonitoring

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

/**
 * JSON wrapper whose `tokens` array maps to [entries].
 */
@JsonClass(generateAdapter = true)
@Keep
data class Tokens(@Json(name = "tokens") val entries: List<TokenDto>)
