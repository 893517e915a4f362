/*
 * Carries an optional error code string read from the JSON key code.
 */
package com.evromex.android.customerrecipes.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class ImportError(
        @Json(name = "code") val code: String?
)
