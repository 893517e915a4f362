package com.evromex.android.foundation.data.remotemonitoring

import a_plugin.Json2
import a_plugin.JsonClass
import androidx.annotation.Keep

/**
 * JSON wrapper whose `tokens` array maps to [entries].
 */
@JsonClass(generateAdapter = true)
@Keep
data class Tokens(@Json2(name = "tokens") val entries: List<TokenDto>)
