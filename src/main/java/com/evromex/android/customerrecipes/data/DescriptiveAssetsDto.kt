/*
 * Carries an optional square string from the JSON key square; it is null when that key is absent
 * or null.
 */
package com.evromex.android.customerrecipes.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class DescriptiveAssetsDto(
        @Json(name = "square") val square: String?
)
