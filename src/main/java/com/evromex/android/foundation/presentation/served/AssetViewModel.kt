/*
 * Holds one served asset read from JSON: its id, and a URL taken from the key "p".
 */
package com.evromex.android.foundation.presentation.served

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class AssetViewModel(
    @Json(name = "id") val id: String?,
    @Json(name = "p") val url: String?,
)
