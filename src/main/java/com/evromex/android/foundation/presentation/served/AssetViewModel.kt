package com.evromex.android.foundation.presentation.served

import a_plugin.Json
import a_plugin.JsonClass

import androidx.annotation.Keep

/**
 * JSON key "p" fills url; either field may be null or absent.
 */
@Keep
@JsonClass(generateAdapter = true)
data class AssetViewModel(
    @Json(name = "id") val id: String?,
    @Json(name = "p") val url: String?,
)
