/*
 * Holds one country entry from the locale configuration JSON, read from its required "code" key.
 */
package com.evromex.android.accountweb.data.selectlocale

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class CountryDto(
    @field:Json(name = "code") val code: String
)
