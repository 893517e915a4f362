/*
 * Holds one nullable string read from the JSON key "square", with no other fields.
 */
package com.evromex.android.foundation.data.home.foundation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class PortalImageDto(
    @Json(name = "square") val square: String?,
)
